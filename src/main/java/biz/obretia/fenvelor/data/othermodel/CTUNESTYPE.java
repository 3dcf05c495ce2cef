/*
 * Enum with two constants, MC_TYPE_MEDIA and MC_TYPE_CATEGORY, carrying no other state.
 */
package biz.obretia.fenvelor.data.othermodel;

public enum CTUNESTYPE
{
    MC_TYPE_MEDIA,
    MC_TYPE_CATEGORY
}
