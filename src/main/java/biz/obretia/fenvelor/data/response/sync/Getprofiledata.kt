/*
 * Holds one profile record as plain immutable values, so as a data class it gets equals, hashCode,
 * copy and toString from its fields.
 */
package biz.obretia.fenvelor.data.response.sync

/**
 * Flags such as is_approve and status stay raw integers and all dates stay strings, with no
 * parsing or checking done here.
 */
data class Getprofiledata(val id : String,
                          val first_name : String ,
                          val last_name : String ,
                          val phone : String,
                          val avatar : String,
                          val sim_no : String,
                          val sim_vericode : String,
                          val mac : String,
                          val is_approve : Int,
                          val created_date : String,
                          val updated_date : String,
                          val sync_date : String ,
                          val status : Int ,
                          val ctune_filename : String ,
                          val ctune_type_id : Int)
