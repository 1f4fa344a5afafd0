/*
 * Terrain check that passes when the unit's ratio is below twice the configured threshold ratio;
 * the entity, facing and frame arguments are unused.
 */
package app.ui;

public final class ThresholdCheck extends TerrainType {
    public final Settings config;

    public ThresholdCheck(Settings config) {
        this.config = config;
    }

    @Override
    public final boolean isBelowThreshold(Unit2 u, Entity sprite, byte facing, byte frame) {
        return this.config.thresholdRatio * 2.0F > u.getRatio();
    }
}
