/*
 * Declares no methods and serves only as the type of DynManageContainer's module proxy field.
 */
package com.pelvavik.im.teacha.dynamic;

public interface DynModuleProxy {
}
