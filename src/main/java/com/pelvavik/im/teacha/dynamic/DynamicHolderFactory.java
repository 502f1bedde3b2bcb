/*
 * Maps dynamic type codes to view-holder manager classes through a static registry that init fills
 * with the text, article and video entries. Lookups scan that list and fall back to
 * DynViewHolderDefault for any code without an entry, so init has to run before lookups can return
 * the specific holders.
 */
package com.pelvavik.im.teacha.dynamic;

import com.pelvavik.im.teacha.dynamic.base.BaseDynViewHolderManager;
import com.pelvavik.im.teacha.dynamic.holder.DynViewHolderArticle;
import com.pelvavik.im.teacha.dynamic.holder.DynViewHolderDefault;
import com.pelvavik.im.teacha.dynamic.holder.DynViewHolderText;
import com.pelvavik.im.teacha.dynamic.holder.DynViewHolderVideo;

import java.util.ArrayList;
import java.util.List;

public class DynamicHolderFactory {

    /**
     * Shared by all callers; each call to init appends all three entries again, and since lookups
     * return the first match, repeats do not change any result.
     */
    private static List<DynMngBase> mngBases = new ArrayList<>();

    public static void init() {
        initManagers();
    }


    private static void initManagers() {
        mngBases.add(new DynMngBase(DynamicType.DYNAMIC_TYPE_TEXT, DynViewHolderText.class));//文本
        mngBases.add(new DynMngBase(DynamicType.DYNAMIC_TYPE_WENZHANG, DynViewHolderArticle.class));//文章
        mngBases.add(new DynMngBase(DynamicType.DYNAMIC_TYPE_VIDEO, DynViewHolderVideo.class));//视屏
    }

    /**
     * Returns the shared static list itself, so changes made through it affect every lookup.
     */
    public List<DynMngBase> getMngBases() {
        return mngBases;
    }

    /**
     * Example: type 3 returns DynViewHolderVideo, while type 2, which has no entry, or any type
     * looked up before init, returns DynViewHolderDefault.
     */
    public static Class<? extends BaseDynViewHolderManager> getTypeHolderManager(int type) {
        if(mngBases!=null&&mngBases.size()>0){
            for (int i = 0; i < mngBases.size(); i++) {
                if(type == mngBases.get(i).getMsgType()) {
                    return mngBases.get(i).getHolderManager();
                }
            }
        }
        return DynViewHolderDefault.class;
    }

}
