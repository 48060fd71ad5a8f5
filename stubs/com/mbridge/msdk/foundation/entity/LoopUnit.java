// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): a unit of the campaign loop; units are equal when
// their unit ids are.
package com.mbridge.msdk.foundation.entity;

import java.util.Objects;

public final class LoopUnit {
    private final String placementId;
    private final String unitId;

    public LoopUnit(String placementId, String unitId, int type) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUnitId() {
        return unitId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LoopUnit && Objects.equals(unitId, ((LoopUnit) o).unitId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(unitId);
    }
}
