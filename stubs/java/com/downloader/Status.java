// Stand-in for PRDownloader (not served by any registry here): the state of a download request.
package com.downloader;

/**
 * Only two states here; PRDownloader's Status also has running, paused, completed and failed.
 */
public enum Status {
    QUEUED,
    CANCELLED
}
