/*
 * Keeps two persisted counters in Globals, one for recent downloads and one for recent
 * encryptions. Each update reads, adds and writes under one static lock, so concurrent calls
 * through this class do not lose increments. The LiveData loaders expose each counter on its own,
 * while getCount returns their sum.
 */
package com.torbelix.android.metafs.util;

import androidx.lifecycle.LiveData;

import com.torbelix.android.repo.props.Globals;

public class MetaFsRecentCount {

   private static final String GPROP_DOWNLOAD_COUNT = "vault.recent.download.count";
   private static final String GPROP_ENCRYPT_COUNT = "vault.recent.encrypt.count";

   private static final Object lock = new Object();

   public static int getCount() {
      synchronized (lock) {
         // The total is the sum of both counters, each read as 0 when it was never set.
         return Globals.getInt(GPROP_DOWNLOAD_COUNT, 0) + Globals.getInt(GPROP_ENCRYPT_COUNT, 0);
      }
   }

   public static void addDownloads(int count) {
      synchronized (lock) {
         Globals.set(GPROP_DOWNLOAD_COUNT, Globals.getInt(GPROP_DOWNLOAD_COUNT, 0) + count);
      }
   }

   public static void addEncrypts(int count) {
      synchronized (lock) {
         Globals.set(GPROP_ENCRYPT_COUNT, Globals.getInt(GPROP_ENCRYPT_COUNT, 0) + count);
      }
   }

   public static void clearCount() {
      synchronized (lock) {
         Globals.set(GPROP_DOWNLOAD_COUNT, 0);
         Globals.set(GPROP_ENCRYPT_COUNT, 0);
      }
   }

   public static void clearDownloads() {
      synchronized (lock) {
         Globals.set(GPROP_DOWNLOAD_COUNT, 0);
      }
   }

   /**
    * Observation goes straight to Globals without the lock, since it only reads.
    */
   public static LiveData<Integer> loadUnseenDownloadCount() {
      return Globals.loadInt(GPROP_DOWNLOAD_COUNT);
   }

   public static LiveData<Integer> loadUnseenEncryptionCount() {
      return Globals.loadInt(GPROP_ENCRYPT_COUNT);
   }
}
