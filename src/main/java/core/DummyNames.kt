package core

import biz.obretia.fenvelor.R

/** Sample caller names for the incoming-call screen preview. */
val dummyNames: List<Int> = listOf(
    R.string.dummy_name_1,
    R.string.dummy_name_2,
    R.string.dummy_name_3,
    R.string.dummy_name_4,
    R.string.dummy_name_5
)
