// Stands in for the request manager factory that Glide's annotation processor generates: every
// request manager is the app's GlideRequestManager.
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.quarizo.libbase.utils.glide.GlideRequestManager;

/**
 * Glide's RequestManagerRetriever calls build whenever it needs a new manager for a lifecycle
 * scope.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // The arguments pass through unchanged, so the manager keeps Glide's lifecycle tracking
        // and request tree. Callers can cast the result to GlideRequestManager.
        return new GlideRequestManager(glide, lifecycle, treeNode, context);
    }
}
