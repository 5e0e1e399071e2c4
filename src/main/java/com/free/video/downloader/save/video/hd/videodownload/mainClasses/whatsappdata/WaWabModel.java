/*
 * Immutable value object with public final fields, so the getters and direct reads return the same
 * values. Every field is a String, so the object can be written to a Bundle in one piece.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata;

import java.io.Serializable;

/**
 * One status file: its display name, its URI (a document URI or a file path) and its type,
 * "image" or "video". Serializable, since the lists travel in fragment arguments.
 */
public class WaWabModel implements Serializable {

    public final String name;
    public final String fileUri;
    public final String type;

    public WaWabModel(String name, String fileUri, String type) {
        this.name = name;
        this.fileUri = fileUri;
        this.type = type;
    }

    /**
     * The display name of the file
     */
    public String getName() {
        return name;
    }

    public String getFileUri() {
        return fileUri;
    }

    public String getType() {
        return type;
    }
}
