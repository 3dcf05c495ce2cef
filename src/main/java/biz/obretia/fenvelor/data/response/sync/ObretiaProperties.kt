package biz.obretia.fenvelor.data.response.sync

/*
 * Property forms of Obretia's display getters. Obretia declares them as Kotlin functions
 * (getName(), getNumber(), ...), which Kotlin does not expose as properties, while the list
 * adapters read them as obretia.name, obretia.number, and so on.
 */

/** Same as [Obretia.getName]: group name, else the first known contact name, else "-". */
val Obretia.name: String
    get() = getName()

/** Same as [Obretia.getNumber]: the first known phone number, else "". */
val Obretia.number: String
    get() = getNumber()

/** Same as [Obretia.getAvatar]: the group image or contact avatar path, else "". */
val Obretia.avatar: String
    get() = getAvatar()

/** Same as [Obretia.getItemMembersStr]: the group members' names, comma separated. */
val Obretia.itemMembersStr: String
    get() = getItemMembersStr()
