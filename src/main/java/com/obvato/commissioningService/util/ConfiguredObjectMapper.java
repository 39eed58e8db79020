/*
 * Jackson mapper preset to leave null fields out of written JSON, to skip unknown properties when
 * reading, and to read enum strings it does not recognise as null instead of failing.
 */
package com.obvato.commissioningService.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class ConfiguredObjectMapper extends ObjectMapper
{
    public ConfiguredObjectMapper()
    {
        super();
        this.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        this.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        this.enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL);
    }

}
