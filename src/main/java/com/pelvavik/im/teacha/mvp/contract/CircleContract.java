package com.pelvavik.im.teacha.mvp.contract;

import com.pelvavik.im.teacha.entities.MyCircleItem;
import com.pelvavik.im.teacha.mvp.modle.CommentConfig;
import com.pelvavik.im.teacha.mvp.modle.CommentItem;
import com.pelvavik.im.teacha.mvp.modle.FavortItem;

import java.util.List;

/**
 * Keeps the friend-circle presenter and view interfaces together so both sides of the feed change
 * as a pair.
 */
public interface CircleContract {
    interface Presenter extends BasePresenter {
        /**
         * CirclePresenter treats the third int as the load type: 1 restarts at page 1, and any
         * other value requests the next page. The first int is passed back to the view unchanged.
         */
        void loadData(int pullToRefresh, String circleType, int loadpage, String not_uid, String is_wx, String uid);

        /**
         * 删除一条说说
         *
         * @param circleId 朋友圈id
         */
        void deleteCircle(String circleId);

        /**
         * 点赞
         *
         * @param circlePosition 朋友圈下标
         */
        void addFavort(int circlePosition);

        /**
         * 删除一条点赞
         *
         * @param circlePosition 朋友圈下标
         */
        void deleteFavort(int circlePosition);

        /**
         * 删除一条评论
         *
         * @param circlePosition 朋友圈下标
         * @param commentId      评论id
         */
        void deleteComment(int circlePosition, String commentId);

    }

    interface View extends BaseView {
        /**
         * 删除一条说说
         *
         * @param circleId 说说id
         */
        void update2DeleteCircle(String circleId);

        /**
         * 添加一条点赞
         *
         * @param circlePosition 朋友圈下标
         * @param addItem        添加的点赞
         */
        void update2AddFavorite(int circlePosition, FavortItem addItem);

        /**
         * 删除一条点赞
         *
         * @param circlePosition 朋友圈下标
         */
        void update2DeleteFavort(int circlePosition);

        /**
         * 添加一条评论
         *
         * @param circlePosition 朋友圈下标
         * @param newItem        新增的评论
         * @param loadingType    是否添加成功
         */
        void update2AddComment(int circlePosition, CommentItem newItem, CommentConfig commentConfig, int loadingType);

        /**
         * 删除一条评论
         *
         * @param circlePosition 朋友圈下标
         * @param commentId      评论id
         */
        void update2DeleteComment(int circlePosition, String commentId);

        /**
         * 获取数据成功
         *
         * @param dats
         * @param loadingType 加载类型,上拉加载或者下拉刷新
         */
        void update2loadData( int loadpage, List<MyCircleItem.ListBean> dats, int loadingType);

        /**
         * visibility is an Android View visibility constant. CirclePresenter only ever passes
         * View.VISIBLE.
         */
        void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig);

        /**
         * Receives View.VISIBLE together with the comment config the gift picker applies to.
         */
        void showGiftSelecter(int visibility, CommentConfig commentConfig);

    }
}
