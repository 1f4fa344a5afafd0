/*
 * Singleton table of protocol handlers keyed by packed ids, filled in the constructor and queried
 * by map entity position.
 */
package app.ui;

import java.util.HashMap;

public final class ProtocolRegistry {
    public static final ProtocolRegistry INSTANCE = new ProtocolRegistry();

    public final HandlerTable handlers = new HandlerTable();
    public final HashMap lookup = new HashMap();
    public RegistryMode mode = RegistryMode.DEFAULT;

    public ProtocolRegistry() {
        this.registerHandlers();
    }

    public static ProtocolRegistry getInstance() {
        return INSTANCE;
    }

    public final RegistryMode getMode() {
        return this.mode;
    }

    /**
     * Packs the entity's kind and chunk coordinates into one int and returns whatever handler the
     * table holds for that key.
     */
    public final ProtocolHandler findEntry(MapEntity mapEntity) {
        int key = KeyCodec.encode(mapEntity.kind, mapEntity.chunkX, mapEntity.chunkY);
        return (ProtocolHandler)this.handlers.get(key);
    }

    public final void registerHandlers() {
        // each slot key holds the id above a low tag of 2
        short[] primaryKeys = {429, 430, 431, 432, 433};
        for (short key : primaryKeys) {
            ProtocolHandler handler = new ProtocolHandler();
            // Masking with 0xFFFF keeps a negative short from sign-extending; for example, 429
            // packs to 429 * 256 + 2 = 109826 before slotFor maps it.
            this.handlers.put(this.handlers.slotFor((key & 0xFFFF) << 8 | 2), handler);
        }
        short[] secondaryKeys = {434, 435};
        for (short key : secondaryKeys) {
            ProtocolHandler handler = new ProtocolHandler();
            this.handlers.put(this.handlers.slotFor((key & 0xFFFF) << 8 | 2), handler);
        }
    }
}
