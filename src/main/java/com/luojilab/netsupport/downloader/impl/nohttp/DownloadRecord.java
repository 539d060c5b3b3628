/*
 * Holds one stored download row: the database-assigned task id plus the url and local path it was
 * inserted with. Only the id is read back.
 */
package com.luojilab.netsupport.downloader.impl.nohttp;

 public class DownloadRecord {
     private long taskId;
     private String requestUrl;
     private String localFilePath;

     public DownloadRecord(long taskId, String requestUrl, String localFilePath) {
         this.taskId = taskId;
         this.requestUrl = requestUrl;
         this.localFilePath = localFilePath;
     }

     public long getTaskId() {
         return taskId;
     }
 }
