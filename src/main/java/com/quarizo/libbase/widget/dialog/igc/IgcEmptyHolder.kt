/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.quarizo.libbase.widget.dialog.igc

class IgcEmptyHolder {
}
