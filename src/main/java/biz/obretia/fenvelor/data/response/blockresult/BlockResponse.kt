/*
 * Holds a result flag, two message strings and the Data payload.
 */
package biz.obretia.fenvelor.data.response.blockresult

data class BlockResponse(
    val `data`: Data,
    val debug_message: String,
    val message: String,
    val result: Boolean
)
