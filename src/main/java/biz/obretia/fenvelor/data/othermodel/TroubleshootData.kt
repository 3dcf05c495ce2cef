/*
 * Plain mutable record of five text fields, each defaulting to an empty string.
 */
package biz.obretia.fenvelor.data.othermodel

data class TroubleshootData(
    var title: String = "",
    var message: String = "",
    var extraTxt: String = "",
    var type: String = "",
    var status: String = ""
)
