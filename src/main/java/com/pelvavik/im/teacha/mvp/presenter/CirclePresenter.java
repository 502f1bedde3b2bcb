/*
 * Presenter for the friend-circle feed: it fetches pages of posts from the network service and
 * sends like, comment and delete actions through a model, passing each result to the attached
 * view. Both loaders share one page counter, pageNo, so a reset or advance by one moves the other
 * too. Each method and callback that reaches the view first checks it for null, because recycle
 * clears it while requests may still be pending; call recycle when the view goes away.
 */
package com.pelvavik.im.teacha.mvp.presenter;

import android.util.Log;
import android.view.View;

import com.pelvavik.im.teacha.entities.MyCircleItem;
import com.pelvavik.im.teacha.mvp.contract.CircleContract;
import com.pelvavik.im.teacha.mvp.modle.CircleModel;
import com.pelvavik.im.teacha.mvp.modle.CommentConfig;
import com.pelvavik.im.teacha.mvp.modle.CommentItem;
import com.pelvavik.im.teacha.mvp.modle.FavortItem;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.pelvavik.im.teacha.utils.circleutils.DatasUtil;
import com.pelvavik.im.teacha.utils.circleutils.IDataRequestListener;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 朋友圈Presenter层
 *
 */
public class CirclePresenter implements CircleContract.Presenter {

    /**
     * Set to null by recycle; replies that arrive after that are dropped instead of touching a
     * dead view.
     */
    private CircleContract.View view;
    /**
     * Created with the presenter; like and comment actions go through it and report success
     * through IDataRequestListener.
     */
    private CircleModel circleModel;
    /**
     * Last page requested, starting at 1 and shared by loadData and loadMyData; package-private,
     * so other classes in this package can read or change it.
     */
    int pageNo=1;

    public CirclePresenter(CircleContract.View view) {
        this.view = view;
        this.circleModel = new CircleModel();
    }

    /**
     * The page advances before the request is sent. For example, type 1 gives page 1, and two
     * later calls with type 2 give pages 2 and 3. A request failing with a code other than 4
     * gives its page back.
     */
    @Override
    public void loadData(final int loadpage, String circleType, final int type, String not_uid, String is_wx, String uid) {
        // A new list per call holds only this response's rows, so earlier pages are never resent;
        // on error it stays empty and the view gets an empty page.
        final List<MyCircleItem.ListBean> datas = new ArrayList<>();
        if (type == 1) {
            pageNo=1;
        } else {
            pageNo++;
        }
        Log.i("info","pageNo=="+pageNo);

        // The page goes out as its decimal string, for example page 3 as "3"; the other filters
        // are passed through unchanged.
        PGService.getInstance().getcircle(""+pageNo,circleType,not_uid,is_wx,uid)
                .subscribe(new AbsAPICallback<MyCircleItem>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // With code 4 the view gets the empty list under the caller's own type and
                        // the counter stays advanced, so the next load-more skips past this page.
                        if (ex.getCode() == 4) {
                            if (view != null) {
                                view.update2loadData(loadpage,datas, type);
                            }
                        } else {
                            // A refresh already set the counter to 1, so nothing is given back; a
                            // load-more from page 2 to 3 that fails returns the counter to 2, so a
                            // retry asks for page 3 again.
                            if (type != 1) {
                                pageNo--;
                            }
                            if (view != null) {
                                // This branch always reports type 2, whatever the caller passed,
                                // so a failed refresh reaches the view as type 2.
                                view.update2loadData(loadpage,datas, 2);
                            }
                        }
                    }

                    @Override
                    public void onNext(MyCircleItem myCircleItem) {
                        // A null result sends nothing to the view; otherwise loadpage is echoed
                        // back exactly as the caller gave it.
                        if (myCircleItem != null) {
                            datas.addAll(myCircleItem.getList());
                            if (view != null) {
                                view.update2loadData(loadpage,datas, type);
                            }
                        }
                    }
                });


    }


    /**
     * Pages through the current user's own posts using the same counter. Error code 4 reports an
     * empty list with the caller's type; other errors report an empty list as type 2 and give
     * the page back.
     */
    public void loadMyData(final int loadpage, String circleType, final int type) {
        final List<MyCircleItem.ListBean> datas = new ArrayList<>();
        if (type == 1) {
            pageNo=1;
        } else {
            pageNo++;
        }
        Log.i("info","pageNo=="+pageNo);

        // The user id is read from ToolsUtils at each call, and the page comes from the same
        // counter as loadData: after loadData reaches page 3, a call here with type 2 requests
        // page 4.
        PGService.getInstance().getmycircle(""+pageNo,ToolsUtils.getMyUserId(),circleType)
                .subscribe(new AbsAPICallback<MyCircleItem>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        if (ex.getCode() == 4) {
                            if (view != null) {
                                view.update2loadData(loadpage,datas, type);
                            }
                        } else {
                            if (type != 1) {
                                pageNo--;
                            }
                            if (view != null) {
                                view.update2loadData(loadpage,datas, 2);
                            }
                        }
                    }

                    @Override
                    public void onNext(MyCircleItem myCircleItem) {
                        // As in loadData, a null result leaves the view without any update.
                        if (myCircleItem != null) {
                            datas.addAll(myCircleItem.getList());
                            if (view != null) {
                                view.update2loadData(loadpage,datas, type);
                            }
                        }
                    }
                });



    }


    /**
     * No model or network call is made; the view is only told to drop the post with this id.
     */
    @Override
    public void deleteCircle(final String circleId) {
        if (view != null) {
            view.update2DeleteCircle(circleId);
        }
    }

    /**
     * The like is built locally for the current user only once the model reports success; without
     * loadSuccess the view hears nothing.
     */
    @Override
    public void addFavort(final int circlePosition) {
        circleModel.addFavort(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                FavortItem addItem = DatasUtil.createCurUserFavortItem();
                if (view != null) {
                    view.update2AddFavorite(circlePosition, addItem);
                }
            }

        });
    }

    /**
     * The position is captured now and passed back unchanged, so it must still point at the same
     * post when the model answers.
     */
    @Override
    public void deleteFavort(final int circlePosition) {
        circleModel.deleteFavort(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                    view.update2DeleteFavort(circlePosition);
                }
            }

        });
    }

    /**
     * A null config returns at once with no model call. PUBLIC builds a public comment, REPLY a
     * reply to config.replyUser, and any other type leaves newItem null, which the view then
     * receives; type is passed on as the view's loadingType.
     */
    public void addComment(final String content, final CommentConfig config,final int type) {
        if (config == null) return;
        circleModel.addComment(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                CommentItem newItem = null;
                if (config.commentType == CommentConfig.Type.PUBLIC)
                    newItem = DatasUtil.createPublicComment(content);
                else if (config.commentType == CommentConfig.Type.REPLY)
                    newItem = DatasUtil.createReplyComment(config.replyUser, content);
                if (view != null) {
                    view.update2AddComment(config.circlePosition, newItem, config,type);
                }
            }

        });
    }

    /**
     * The same position and comment id are handed back to the view after the model succeeds.
     */
    @Override
    public void deleteComment(final int circlePosition, final String commentId) {
        circleModel.deleteComment(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                    view.update2DeleteComment(circlePosition, commentId);
                }
            }

        });
    }

    /**
     * Only VISIBLE is passed from here; hiding the input is left to the view.
     */
    public void showEditTextBody(CommentConfig config) {
        if (view != null) {
            view.updateEditTextBodyVisible(View.VISIBLE, config);
        }
    }

    /**
     * Like showEditTextBody, this only ever asks the view to show the selector.
     */
    public void showGiftSelecter(CommentConfig config) {
        if (view != null) {
            view.showGiftSelecter(View.VISIBLE, config);
        }
    }
    /**
     * Later callbacks from pending requests see the null and skip their updates.
     */
    public void recycle() {
        view = null;
    }
}
