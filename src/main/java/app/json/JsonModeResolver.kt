package app.json

public fun ef.a_2.selectMode(desc: bf.f_2): JsonMode = when (desc.j()) {
    is bf.d_2 -> JsonMode.POLY_OBJ
    bf.k_2.b_2 -> JsonMode.LIST
    bf.k_2.c_2 -> {
        val keyDescriptor = desc.q(0)
        val keyKind = keyDescriptor.j()
        // Only keys of kind e_2 or j_2.b_2 keep map form. Any other key kind becomes a list if
        // c().b() is set, and throws otherwise.
        if (keyKind is bf.e_2 || keyKind == bf.j_2.b_2) {
            JsonMode.MAP
        } else if (c().b()) {
            // other map keys are only accepted when written as a list
            JsonMode.LIST
        } else {
            throw invalidKeyKindException(keyDescriptor)
        }
    }
    else -> JsonMode.OBJ
}
