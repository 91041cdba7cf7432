package com.torbelix.android.metafs;

import com.torbelix.android.metafs.operation.MetaFsOperationDescriptor;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

/**
 * Provider of pending intents to use in notifications etc.
 */
public interface MetaFsIntentProvider {
    /**
     * Creates a pending intent for a given operation
     *
     * @param context    context for provider
     * @param type       operation type
     * @param targetPath (optional) target path, if any
     * @param extras     (optional) extras to pass to the pending intent, if any
     * @return pending intent
     */
    PendingIntent getOperationIntent(final Context context, final MetaFsOperationDescriptor.Type type, final String targetPath, final Bundle extras);
}
