/*
 * Supplies the unit type, property formatter and flag-scheme map. The unit type comes from the
 * stored user, the formatter is built for that unit type, and the map indexes the stored flag
 * schemes by id.
 */
package com.bratetec.module;

import com.bratetec.biz.formatter.ActivityPropertyFormatter;
import com.bratetec.biz.formatter.PropertyFormatter;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.model.FlagScheme;
import com.bratetec.model.collection.FlagSchemes;
import com.bratetec.model.constant.UnitType;

import java.util.HashMap;
import java.util.Map;

public class CoreModule {

    /**
     * Falls back to METRIC only when there is no stored user; getUser is called a second time to
     * read the unit.
     */
    public UnitType provideUnitType(SharedPreferencesResource preferencesManager) {
        return preferencesManager.getUser() != null
                ? preferencesManager.getUser().getUnitType()
                : UnitType.METRIC;
    }


    public PropertyFormatter providePropertyFormatter(UnitType unitType) {
        return new ActivityPropertyFormatter(unitType);
    }

    /**
     * The map is sized to the scheme count. If two schemes share an id, the later one replaces the
     * earlier one, and no stored schemes gives an empty map.
     */
    public Map<Integer, FlagScheme> provideFlagSchemeMap(SharedPreferencesResource preferencesResource) {
        FlagSchemes flagSchemes = preferencesResource.getFlagSchemes();
        Map<Integer, FlagScheme> flagSchemeMap = new HashMap<>(flagSchemes.size());

        for (FlagScheme flagScheme : flagSchemes) {
            flagSchemeMap.put(flagScheme.getId(), flagScheme);
        }

        return flagSchemeMap;
    }
}
