/*
 * Maps between CellType keys and item types. Lookups by key fall back to CellType.none when
 * nothing matches, while the reverse lookup from a model's type returns null.
 */
@file:JvmName("TabjinxuanModelKt")

package io.legado.app.xnovel.work.api.resp

import io.legado.app.xnovel.work.model.CellModel

/**
 * Scans CellType.values() in declaration order and returns the first match, so a key shared by
 * several entries resolves to the earliest one.
 */
fun cellTypeGetItemtype(key:String):Int{
    for (rtype in CellType.values()){
        if(rtype.key.equals(key)){
            return rtype.type
        }
    }
    return CellType.none.type
}

fun cellTypeGetConfig(key:String):CellConfig{
    for (rtype in CellType.values()){
        if(rtype.key.equals(key)){
            return rtype.config
        }
    }
    return CellType.none.config
}

/**
 * Compares the model's itemType with each CellType.type and returns the first matching entry's
 * key, or null when no type matches.
 */
fun filterRtype(model: CellModel):String?{
    for (e in CellType.values()){
        if(e.type==model.itemType){
            return e.key
        }
    }
    return null
}
