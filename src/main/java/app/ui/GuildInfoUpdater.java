/*
 * Packet task that reads guild data from its payload, then compares it with the stored record's
 * guild. It posts a guild-channel message for each difference it finds and copies the remote
 * values over. readPayload must run before apply, since apply reads remoteInfo. If the game state
 * holds no record, apply returns without messages or changes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class GuildInfoUpdater extends BasePacketTask {
    public GuildData remoteInfo;

    public GuildInfoUpdater(ChannelContext ctx, ByteBuffer data) {
        super(ctx, data);
    }

    @Override
    public final void readPayload() {
        this.remoteInfo = this.readGuildData();
    }

    @Override
    public final void apply() {
        Record record = this.getGameState().record;
        if (record == null) {
            return;
        }

        // A change in any of level, rank, score, member count or region produces one shared
        // message, not one message per field.
        if (record.guild.level != this.remoteInfo.level || record.guild.rank != this.remoteInfo.rank || record.guild.score != this.remoteInfo.score || record.guild.memberCount != this.remoteInfo.memberCount || record.guild.region != this.remoteInfo.region) {
            this.getGameState().sendMessage(Strings.get(2603), Channel.GUILD);
        }

        if (!record.guild.tag.equals(this.remoteInfo.tag)) {
            this.getGameState().sendMessage(this.remoteInfo.name + ": " + this.remoteInfo.tag, Channel.GUILD);
        }

        if (!record.guild.name.equals(this.remoteInfo.name)) {
            this.getGameState().sendMessage(Strings.format(2621, new String[]{record.guild.name, this.remoteInfo.name}), Channel.GUILD);
        }

        if (!record.guild.leaderName.equals(this.remoteInfo.leaderName)) {
            this.getGameState().sendMessage(Strings.format(2622, new String[]{record.guild.name, this.remoteInfo.leaderName}), Channel.GUILD);
        }

        // Each field's slot is compared; an empty remote value is swapped for the field's label
        // text in the message only, and the empty string itself is still copied below.
        Field2[] fields = Field2.FIELDS;
        int count = fields.length;

        for(int i = 0; i < count; ++i) {
            Field2 field = fields[i];
            String val = this.remoteInfo.slots[field.index];
            if (!record.guild.slots[field.index].equals(val)) {
                if (val.isEmpty()) {
                    val = Strings.get(field.labelKey);
                }

                this.getGameState().sendMessage(Strings.format(2640, new String[]{record.describe(field), val}), Channel.GUILD);
            }
        }

        // Motto and notice are copied without any message about them.
        GuildData source = this.remoteInfo;
        GuildData target = record.guild;
        target.name = source.name;
        target.leaderName = source.leaderName;
        target.motto = source.motto;
        target.tag = source.tag;
        target.level = source.level;
        target.rank = source.rank;
        target.score = source.score;
        target.memberCount = source.memberCount;
        target.region = source.region;
        target.notice = source.notice;
        // The slots array is assigned by reference, so the record and remoteInfo share it
        // afterwards.
        target.slots = source.slots;
        record.updated = true;
    }
}
