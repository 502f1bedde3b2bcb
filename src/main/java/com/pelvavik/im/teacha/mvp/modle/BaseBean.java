/*
 * Empty serializable base with a fixed version id, for data beans to extend.
 */
package com.pelvavik.im.teacha.mvp.modle;

import java.io.Serializable;

public class BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;


}
