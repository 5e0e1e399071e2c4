// Stand-in for PRDownloader (not served by any registry here): what onError hands on when a
// download fails (the cause is printed by the download thread).
package com.downloader;

/**
 * This Error carries nothing, unlike PRDownloader's, which tells a server error from a connection
 * error.
 */
public class Error {
}
