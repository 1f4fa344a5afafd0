/*
 * Decodes an optional IP rule from a packet and installs it on the connection's server. A leading
 * byte of 1 is followed by a rule-type index. This index is range-checked against RuleType.VALUES
 * and then mapped through RuleTypeSwitch.TABLE to one of three wire layouts. Every layout ends
 * with two strings and an active flag, and only the first string is kept. apply copies a decoded
 * rule to the server, and a null result leaves the server's current rule in place.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RecordReader2 extends LoggingTask {

    public IpRule ipRange;

    public RecordReader2(ClientConnection bs, ByteBuffer buffer) {
        super(buffer, bs, 0);
    }

    @Override
    public final void decode() {
        // Any value other than 1 means no rule follows, and the rest of the buffer is not read.
        if (this.readUByte() == 1) {
            byte id = this.data.get();
            RuleType[] types;
            // The type index is a signed byte, so values above 127 arrive negative and are
            // rejected here.
            if (id < 0) {
                RuleType fallback = RuleType.NONE;
                throw new RuntimeException(TextUtil.concat("Could not find ", id));
            }
            // For example, with three rule types an index of 3 throws, and only 0 to 2 are
            // accepted.
            if (id >= (types = RuleType.VALUES).length) {
                throw new RuntimeException(TextUtil.concat("Could not find ", id));
            }
            RuleType packetType = types[id];
            int n;
            // The table is indexed by the enum's own index and yields a layout code: 1 is an
            // id-based rule, 2 is an address range and 3 is the other id-based form.
            if ((n = RuleTypeSwitch.TABLE[packetType.index]) != 1) {
                if (n != 2) {
                    if (n == 3) {
                        int ruleId = this.data.getInt();
                        Integer target = this.data.getInt();
                        int kind = this.data.getInt();
                        int stamp = this.data.getInt();
                        String label = this.readString();
                        // the second string is read but not used
                        this.readString();
                        boolean active = this.readUByte() > 0;
                        this.ipRange = new ImageLayerMode(ruleId, target, kind, stamp, label, active);
                    } else {
                        // Types whose table code is not 1, 2 or 3 produce no rule.
                        this.ipRange = null;
                    }
                } else {
                    final int ruleId = this.data.getInt();
                    final AddressData from = this.readAddress();
                    final AddressData to = this.readAddress();
                    // Both ends of the range must report the same address version, otherwise an
                    // IllegalArgumentException is thrown.
                    if (from.version() == to.version()) {
                        AddressRange widgetVisibilitySetter;
                        // Version 4 builds an IPv4 range, and any other matching version is
                        // treated as IPv6.
                        if (from.version() == 4) {
                            final Ipv4Address fromV4 = from.toIpv4();
                            final Ipv4Address toV4 = to.toIpv4();
                            widgetVisibilitySetter = new VersionReader(fromV4, toV4);
                        } else {
                            final Ipv6Address fromV6 = from.toIpv6();
                            final Ipv6Address toV6 = to.toIpv6();
                            widgetVisibilitySetter = new Ipv6Range(fromV6, toV6);
                        }
                        int kind = this.data.getInt();
                        int stamp = this.data.getInt();
                        String label = this.readString();
                        this.readString();
                        boolean active = this.readUByte() > 0;
                        this.ipRange = new FixedTypeWidget(ruleId, widgetVisibilitySetter, kind, stamp, label, active);
                        // The return skips the version-mismatch throw below.
                        return;
                    }
                    throw new IllegalArgumentException("Version mismatch while creating ip range");
                }
            } else {
                int ruleId = this.data.getInt();
                Integer target = this.data.getInt();
                int kind = this.data.getInt();
                int stamp = this.data.getInt();
                String label = this.readString();
                this.readString();
                boolean active = this.readUByte() > 0;
                this.ipRange = new IdIpRule(ruleId, target, kind, stamp, label, active);
            }
        } else
            this.ipRange = null;
    }

    @Override
    public final void apply() {
        // A null rule leaves the server's current rule unchanged.
        final IpRule ipRange = this.ipRange;
        if (ipRange == null) {
            return;
        }
        ((ClientConnection) this.owner).server.ipRule = ipRange;
    }
}
