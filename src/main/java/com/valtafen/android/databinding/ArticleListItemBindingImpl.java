/*
 * Binds one article row. Each setter stores its value, ORs a bit into mDirtyFlags and requests a
 * rebind; executeBindings later takes and clears the flags in one locked step and does only the
 * work those bits call for. Three bits are used: 0x1 for the article, 0x2 for the click listener
 * and 0x4 for the full refresh set by invalidateAll. The root's click goes through a generated
 * OnClickListener, which passes the current article to the current listener via
 * _internalCallbackOnClick.
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Applies the article through ArticleListBindingUtils and sends row clicks, source id 1, to the
 * click listener.
 */
public class ArticleListItemBindingImpl extends ArticleListItemBinding implements com.valtafen.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ArticleListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, the image and the two bound text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ArticleListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are the header and preview text views. Slot 1 is the image, kept private
        // because only the adapter call uses it.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Once a view is held in a slot its layout binding tag is no longer needed, so it is
        // cleared.
        this.listArticleHeaderText.setTag(null);
        this.listArticlePreviewText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.valtafen.android.generated.callback.OnClickListener(this, 1);
        // The callback exists before this first rebind, which attaches it to the root under the
        // 0x4 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are dropped; 0x4 alone is
                // enough to run every branch of executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 3 are the article and clickListener ids. Any other id returns false so the
        // caller can tell it was not taken.
        if (1 == variableId) {
            setArticle((com.valtafen.android.network.Article) variable);
        }
        else if (3 == variableId) {
            setClickListener((com.valtafen.android.fragments.articles.modelsadaptors.ArticleListListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticle(@Nullable com.valtafen.android.network.Article Article) {
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding about the change; requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.valtafen.android.fragments.articles.modelsadaptors.ArticleListListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter running at the same
            // time either lands in this pass or sets bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valtafen.android.network.Article article = mArticle;
        // 0x5 = article (0x1) | full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            com.valtafen.android.fragments.articles.modelsadaptors.ArticleListBindingUtilsKt.setArticleHeader(this.listArticleHeaderText, article);
            com.valtafen.android.fragments.articles.modelsadaptors.ArticleListBindingUtilsKt.setArticlePreview(this.listArticlePreviewText, article);
            com.valtafen.android.fragments.articles.modelsadaptors.ArticleListBindingUtilsKt.bindArticleImage(this.mboundView1, article);
        }
        // Only 0x4 attaches the listener, so it is set once after creation or after invalidateAll.
        // A listener change alone gives flags 0x2: 0x2 & 0x5 is 0 and 0x2 & 0x4 is 0, so no view
        // is touched.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both fields are read at click time. A null listener makes the click a no-op.
        com.valtafen.android.network.Article article = mArticle;
        com.valtafen.android.fragments.articles.modelsadaptors.ArticleListListener clickListener = mClickListener;
        // The article passed on may be null if none was set.
        if ((clickListener) != (null)) {
            clickListener.onClick(article);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
