/*
 * Connects an Article to six views of the single-article screen. setArticle, or setVariable with
 * id 1, stores the article, sets flag 0x1 and requests a rebind; invalidateAll sets the
 * full-refresh flag 0x2. executeBindings takes and clears the flags under the lock. If either bit
 * is set, it passes the same article to six helpers in SingleArticleBindingUtilsKt, one for each
 * view. The play image, header layout, scroll view and its inner layout are only exposed as fields
 * and are never written here.
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtafen.android.R;

public class FragmentSingleArticleBindingImpl extends FragmentSingleArticleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the views without a binding expression get an id entry. Slots 0 through 6 are
        // missing here; they are the root and the six bound views whose tags the constructor
        // clears.
        sViewsWithIds.put(R.id.singleArticleHeaderLayout, 7);
        sViewsWithIds.put(R.id.singleArticlePlayImage, 8);
        sViewsWithIds.put(R.id.singleArticleScrollView, 9);
        sViewsWithIds.put(R.id.singleArticleScrollViewLayout, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSingleArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indices 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSingleArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order; for example, slot 3 becomes
        // singleArticleByText and slot 6 becomes singleArticleContentText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[8]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The root ConstraintLayout has no public field, so this subclass keeps it privately.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.singleArticleByText.setTag(null);
        this.singleArticleContentText.setTag(null);
        this.singleArticleHeaderImage.setTag(null);
        this.singleArticleMetImage.setTag(null);
        this.singleArticleTitleText.setTag(null);
        this.singleArticleUpdatedText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is set on its own and replaces any pending article bit, which is
                // harmless because executeBindings treats both bits the same.
                mDirtyFlags = 0x2L;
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
        // Only id 1, the article, is accepted; any other id leaves everything unchanged and
        // returns false.
        if (1 == variableId) {
            setArticle((com.valtafen.android.network.Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticle(@Nullable com.valtafen.android.network.Article Article) {
        // Null is accepted and is passed as is to every helper on the next bind.
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 1, the same id that setVariable accepts for the article.
        notifyPropertyChanged(1);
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
            // The flags are copied and zeroed under one lock. A setArticle that arrives during the
            // bind therefore sets a fresh bit and schedules another pass instead of being cleared
            // unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The article is read once, so all six helpers receive the same reference even if
        // setArticle runs during the bind.
        com.valtafen.android.network.Article article = mArticle;
        // The mask 0x3 covers both the article bit and the full-refresh bit. For example, after
        // only invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so all six views are
        // refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            com.valtafen.android.fragments.articles.modelsadaptors.SingleArticleBindingUtilsKt.setSingleArticleBy(this.singleArticleByText, article);
            com.valtafen.android.fragments.articles.modelsadaptors.SingleArticleBindingUtilsKt.setSingleArticleContent(this.singleArticleContentText, article);
            com.valtafen.android.fragments.articles.modelsadaptors.SingleArticleBindingUtilsKt.bindArticleHeaderImage(this.singleArticleHeaderImage, article);
            com.valtafen.android.fragments.articles.modelsadaptors.SingleArticleBindingUtilsKt.bindArticleMetImage(this.singleArticleMetImage, article);
            com.valtafen.android.fragments.articles.modelsadaptors.SingleArticleBindingUtilsKt.setSingleArticleTitle(this.singleArticleTitleText, article);
            com.valtafen.android.fragments.articles.modelsadaptors.SingleArticleBindingUtilsKt.setSingleArticleUpdated(this.singleArticleUpdatedText, article);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): null
    flag mapping end*/
}
