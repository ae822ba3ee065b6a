/*
 * Checks the comment list of a news article: how it is reached, how it pages, posting, the empty
 * state, and that a like stays with its comment. open goes through the article detail and its
 * comment count. list returns the comment RecyclerView. Tests that post or add comments remove
 * them in finally; they also lower the article's nre by one, because posting raises it, and they
 * restore changed like counts.
 */
package com.selrario.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.selrario.app.AppTest;
import com.selrario.app.R;
import com.selrario.app.utils.PageCtrl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** C3: all comments of an article, reached from the comment count and from the preview's "more" row. */
public class NewsCommentsActivityTest extends AppTest {

    private NewsCommentsActivity open(String newsId) {
        PageCtrl.startNewsDetailActivity(host(), newsId);
        NewsDetailActivity detail = (NewsDetailActivity) launchStarted();
        tap(detail, R.id.tv_news_detail_comment_num);
        return (NewsCommentsActivity) launchStarted();
    }

    private static RecyclerView list(NewsCommentsActivity comments) {
        return (RecyclerView) comments.findViewById(R.id.rcv_comment);
    }

    @Test
    public void theCommentCountOpensTheListWhereAPostedCommentComesBack() {
        fetchTodaysKey();
        loginAs("1");
        NewsCommentsActivity comments = open("1");
        int before = list(comments).getAdapter().getItemCount();
        // Article 1 has fewer comments than a page, so the list shows every stored comment for it
        // (type 1, pid 1).
        assertEquals(Store.all(store().comments, "type", "1", "pid", "1").size(), before);
        tap(comments, R.id.tv_comment_send);
        DialogFragment dialog = (DialogFragment) comments.getSupportFragmentManager().findFragmentByTag("comment");
        ((EditText) dialog.getView().findViewById(R.id.et_dialog_comment)).setText("新的评论");
        // The comment dialog is found by its tag, comment. Filling its text and tapping ensure
        // posts as user 1 and adds the new comment to the open list without reloading.
        tap(dialog.getView().findViewById(R.id.tv_dialog_comment_ensure));
        Store.Row posted = Store.find(store().comments, "ccontent", "新的评论");
        try {
            assertEquals("1", posted.get("uid"));
            assertEquals("1", posted.get("pid"));
            assertEquals(comments.getString(R.string.success), ShadowToast.getTextOfLatestToast());
            assertEquals(before + 1, list(comments).getAdapter().getItemCount());
            assertTrue(text(list(comments)).contains("新的评论"));
        } finally {
            store().comments.remove(posted);
            Store.find(store().news, "nid", "1").add("nre", -1);
        }
    }

    @Test
    public void thePreviewsMoreRowOpensThePagedListOfTheArticle() {
        fetchTodaysKey();
        List<Store.Row> added = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            added.add(new Store.Row().with("cid", String.valueOf(900 + i), "type", "1", "pid", "3", "uid", "2",
                    "ccontent", "第" + i + "条", "ctime", String.valueOf(1736000000 + i), "czan", "0", "ruid", "0"));
        }
        store().comments.addAll(added);
        try {
            PageCtrl.startNewsDetailActivity(host(), "3");
            NewsDetailActivity detail = (NewsDetailActivity) launchStarted();
            RecyclerView preview = (RecyclerView) detail.findViewById(R.id.rcv_news_detail_comments);
            // Six preview items, the sixth holding the tv_comment_more link, so it is scrolled
            // into view and settled before its holder is read.
            assertEquals(6, preview.getAdapter().getItemCount());
            preview.scrollToPosition(5);
            settle();
            tap(preview.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_comment_more));
            NewsCommentsActivity comments = (NewsCommentsActivity) launchStarted();
            // Article 3 has only the 21 added comments, so the first page shows 20 and one flick
            // adds the last one. Each first row starts with its author line and a like count of 0.
            assertEquals(20, list(comments).getAdapter().getItemCount());
            assertTrue(text(list(comments)).startsWith("微信用户\n0\n"));
            flick(list(comments));
            assertEquals(21, list(comments).getAdapter().getItemCount());
        } finally {
            store().comments.removeAll(added);
        }
    }

    @Test
    public void anArticleWithoutCommentsShowsTheNoDataPicture() {
        fetchTodaysKey();
        NewsCommentsActivity comments = open("2");
        assertEquals(View.VISIBLE, comments.findViewById(R.id.ll_nodata).getVisibility());
    }

    @Test
    public void aLikedCommentsLookStaysWithIt() {
        fetchTodaysKey();
        loginAs("1");
        List<Store.Row> shown = Store.all(store().comments, "type", "1", "pid", "1");
        long[] zans = new long[shown.size()];
        for (int i = 0; i < zans.length; i++) {
            zans[i] = shown.get(i).num("czan");
        }
        NewsCommentsActivity comments = open("1");
        // The first row is liked, then a new comment is posted and takes position 0. Its like view
        // must still be enabled, showing the liked state stayed with the older comment and not
        // with the row position.
        tap(list(comments).getChildAt(0).findViewById(R.id.tv_item_comment_like));
        tap(comments, R.id.tv_comment_send);
        DialogFragment dialog = (DialogFragment) comments.getSupportFragmentManager().findFragmentByTag("comment");
        ((EditText) dialog.getView().findViewById(R.id.et_dialog_comment)).setText("又一条评论");
        tap(dialog.getView().findViewById(R.id.tv_dialog_comment_ensure));
        try {
            assertTrue(text(list(comments).getChildAt(0)).contains("又一条评论"));
            assertTrue(list(comments).getChildAt(0).findViewById(R.id.tv_item_comment_like).isEnabled());
        } finally {
            store().comments.remove(Store.find(store().comments, "ccontent", "又一条评论"));
            Store.find(store().news, "nid", "1").add("nre", -1);
            for (int i = 0; i < zans.length; i++) {
                shown.get(i).put("czan", String.valueOf(zans[i]));
            }
        }
    }
}
