package com.pelvavik.im.teacha.uis.beans;

/**
 * A label in the "who may see" picker and whether it is picked.
 */
public class LabelSelectCircleBean {
    private LabelBean labelBean;
    private boolean circleSelect;

    public LabelSelectCircleBean(LabelBean labelBean) {
        this.labelBean = labelBean;
    }

    public LabelBean getLabelBean() {
        return labelBean;
    }

    public boolean isCircleSelect() {
        return circleSelect;
    }

    public void setCircleSelect(boolean circleSelect) {
        this.circleSelect = circleSelect;
    }
}
