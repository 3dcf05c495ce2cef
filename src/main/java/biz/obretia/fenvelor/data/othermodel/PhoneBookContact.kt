/*
 * Holds a contact's name and mobile number as plain mutable strings.
 */
package biz.obretia.fenvelor.data.othermodel

data class PhoneBookContact(var name: String, var mobile_no: String)
