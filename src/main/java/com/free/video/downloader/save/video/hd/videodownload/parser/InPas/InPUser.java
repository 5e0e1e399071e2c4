/*
 * Empty model; Gson maps the "user" object to it but keeps no fields.
 */
package com.free.video.downloader.save.video.hd.videodownload.parser.InPas;

public class InPUser {
}
