/*
 * File helpers for the downloader: recursive deletion, delete-by-rename, ordered merging of slice
 * files and a rename that replaces an existing target. mergeFiles sorts slices by the number after
 * the last hyphen in each name. It appends slices 1 to n-1 onto slice 0 and then passes slice 0 to
 * renameTo so that it becomes the merged file. Each method reports its outcome as a boolean
 * instead of throwing.
 */
package com.free.video.downloader.save.video.hd.videodownload.downmanager.utilsForDownloader;

import java.io.File;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * 文件工具类
 */

public class FileUtil {
    /**
     * 删除指定目录下文件及目录
     */
    public static boolean deleteDir(File deleteThisPath) {
        if (!deleteThisPath.exists()) return false;
        if (deleteThisPath.isFile()) {
            return deleteThisPath.delete();
        }
        // Children are removed first because a directory must be empty before File.delete can
        // remove it. Their results are ignored, so only the final delete decides the return value.
        File[] files = deleteThisPath.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
        return deleteThisPath.delete();
    }

    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }

        File dest = new File(file.getAbsolutePath()
                + System.currentTimeMillis());

        // Returns true only when both steps succeed: renaming the file to its absolute path with
        // the current millis appended, and then deleting that renamed file.
        return file.renameTo(dest) && dest.delete();
    }

    /**
     * 分片下载的文件，按照顺序合并
     *
     * @param slicesDownloadFiles 各个分片文件
     * @param mergeFile           最终合并之后的文件
     */
    public static boolean mergeFiles(File[] slicesDownloadFiles, File mergeFile) {
        int totalFileCount = slicesDownloadFiles.length;
        File[] downloadFileSort = new File[totalFileCount];
        for (File file : slicesDownloadFiles) {
            String fileName = file.getName();
            String indexStr = fileName.substring(fileName.lastIndexOf("-") + 1);
            // Example: slices a-0, a-1 and a-2 give a total of 3 and fill slots 0 to 2. A slice
            // named a-5 among three slices returns false before anything is written.
            int index = Integer.parseInt(indexStr);
            if (index >= totalFileCount) {
                return false;
            } else {
                downloadFileSort[index] = file;
            }
        }

        BufferedSource bufferedSource = null;
        BufferedSink bufferedSink = null;

        try {
            //每个文件的字节
            byte[] buffer = new byte[8092];

            //首个文件写入Sink
            bufferedSink = Okio.buffer(Okio.appendingSink(downloadFileSort[0]));

            //合并文件
            int realLen = -1;
            for (int i = 1; i < downloadFileSort.length; i++) {
                bufferedSource = Okio.buffer(Okio.source(downloadFileSort[i]));

                while ((realLen = bufferedSource.read(buffer)) != -1) {
                    bufferedSink.write(buffer, 0, realLen);
                }
                Util.closeQuietly(bufferedSource);
            }

            bufferedSink.flush();
            return renameTo(downloadFileSort[0], mergeFile);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.closeQuietly(bufferedSink);
            Util.closeQuietly(bufferedSource);
        }

        return false;
    }

    public static boolean renameTo(File src, File dst) {
        if (dst.exists()) {
            // If an existing target cannot be deleted, this returns false without trying the
            // rename.
            if (dst.delete()) {
                return src.renameTo(dst);
            }
            return false;
        }
        return src.renameTo(dst);
    }
}
