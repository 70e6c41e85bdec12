/*
 * Holds only a nested enum that names four layout kinds, with lowercase constant names.
 */
package com.elnevio.fororderingtakeoutfood.codegenerator

class CodeGenerator {

    enum class LayoutType {
        activity,
        fragment,
        dialog,
        recycleViewAdapter,
    }
}
