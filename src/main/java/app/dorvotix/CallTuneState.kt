package app.dorvotix

import app.obretia.incall.Connection

/**
 * The call card's calls when the card is tapped: [call] is the held call behind the one the card
 * shows, the call the tap brings to the foreground; null when no call is on hold.
 */
class CallTuneState(val call: Connection?)
