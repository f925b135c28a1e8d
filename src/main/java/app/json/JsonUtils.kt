package app.json

public fun bf.f_2.getElementIndexOrThrow(name: String): Int =
    m(name).also { result ->
        // -3 is returned for a name the descriptor does not know
        if (result == -3) {
            // Any other result from m is returned as the index; only -3 throws.
            throw ze.g_2(k() + " does not contain element with name '" + name + "'")
        }
    }

public fun <T> ef.a_2.decodePolymorphicByDiscriminator(discriminator: String, element: ef.o_2, deserializer: ze.a_2<T>): T {
    return ElementDecoder(this, element, discriminator, deserializer.a()).decodeValue(deserializer)
}
