package com.obvato.commissioningService.helper.config;

import com.obvato.commissioningServiceLib.entity.config.MessageCustomerConfig;
import com.obvato.commissioningServiceLib.entity.config.PilotCustomerConfig;
import com.obvato.commissioningServiceLib.entity.config.TaskCustomerConfig;
import com.obvato.commissioningServiceLib.entity.config.WorkorderCustomerConfig;
import com.obvato.gateway.entity.config.MessageCustomerConfigDto;
import com.obvato.gateway.entity.config.MessageCustomerConfigurationDto;
import com.obvato.gateway.entity.config.PilotConfigurationDto;
import com.obvato.gateway.entity.config.PilotConfigurationResponseDto;
import com.obvato.gateway.entity.config.TaskCustomerConfigDto;
import com.obvato.gateway.entity.config.TaskCustomerConfigurationDto;
import com.obvato.gateway.entity.config.WorkorderCustomerConfigDto;
import com.obvato.gateway.entity.config.WorkorderCustomerConfigurationDto;

/**
 * Converts between the stored customer configuration entities and the gateway DTOs. Every method
 * returns null for null input instead of throwing. The DTO side wraps the fields in an inner
 * config object.
 */
public class CustomerConfigurationDtoConverter {

  /**
   * Convert a {@link MessageCustomerConfig} object to a {@link MessageCustomerConfigurationDto} object.
   * @param config The object to convert.
   * @return The converted object.
   */
  public MessageCustomerConfigurationDto convertToMessageCustomerConfigurationDto(
      MessageCustomerConfig config) {

    // Stays null when config is null. Otherwise the wrapper is always returned with its inner
    // config set.
    MessageCustomerConfigurationDto customerConfigurationDto = null;
    if (config != null) {
      customerConfigurationDto = new MessageCustomerConfigurationDto();

      MessageCustomerConfigDto customerConfigDto = new MessageCustomerConfigDto();

      // Only the two history request amounts are copied. Any other fields of the entity are left
      // out of the DTO.
      customerConfigDto.setHistoryRequestInitialAmount(config.getHistoryRequestInitialAmount());
      customerConfigDto.setHistoryRequestAdditionalAmount(config.getHistoryRequestAdditionalAmount());

      customerConfigurationDto.setConfig(customerConfigDto);
    }
    return customerConfigurationDto;
  }

  /**
   * Convert a {@link MessageCustomerConfigurationDto} object to a {@link MessageCustomerConfig} object.
   * @param configurationDto The object to convert.
   * @return The converted object.
   */
  public MessageCustomerConfig convertToMessageCustomerConfig(MessageCustomerConfigurationDto
      configurationDto) {

    MessageCustomerConfig customerConfig = null;
    // A wrapper whose inner config is null gives null, the same as a null wrapper. Callers cannot
    // tell the two cases apart.
    if (configurationDto != null && configurationDto.getConfig() != null) {
      customerConfig = convertToMessageCustomerConfig(configurationDto.getConfig());
    }
    return customerConfig;
  }

  /**
   * Convert a {@link MessageCustomerConfigDto} object to a {@link MessageCustomerConfig} object.
   * @param configDto The object to convert.
   * @return The converted object.
   */
  public MessageCustomerConfig convertToMessageCustomerConfig(MessageCustomerConfigDto configDto) {
    // Returns null for a null DTO. Otherwise a new entity holds only the two history amounts.
    MessageCustomerConfig customerConfig = null;

    if (configDto != null) {
      customerConfig = new MessageCustomerConfig();

      customerConfig.setHistoryRequestInitialAmount(configDto.getHistoryRequestInitialAmount());
      customerConfig.setHistoryRequestAdditionalAmount(configDto.getHistoryRequestAdditionalAmount());
    }

    return customerConfig;
  }

  /**
   * Convert a {@link TaskCustomerConfig} object to a {@link TaskCustomerConfigurationDto} object.
   * @param config The object to convert.
   * @return The converted object.
   */
  public TaskCustomerConfigurationDto convertToTaskCustomerConfigurationDto(TaskCustomerConfig config) {
    TaskCustomerConfigurationDto customerConfigurationDto = null;

    if (config != null) {
      customerConfigurationDto = new TaskCustomerConfigurationDto();

      TaskCustomerConfigDto customerConfigDto = new TaskCustomerConfigDto();

      // The DTO gets six fields, the same ones the reverse conversion reads, so the values survive
      // a round trip from entity to DTO.
      customerConfigDto.setForceTaskOrder(config.isForceTaskOrder());
      customerConfigDto.setHistorySyncNrDays(config.getHistorySyncNrDays());
      customerConfigDto.setTaskOpenUnitStatusId(config.getTaskOpenUnitStatusId());
      customerConfigDto.setTaskNavigationUnitStatusId(config.getTaskNavigationUnitStatusId());
      customerConfigDto.setReverseTaskOrder(config.isReverseTaskOrder());
      customerConfigDto.setCreateTaskWhenStartFreeNavigation(config.isCreateTaskWhenStartFreeNavigation());

      customerConfigurationDto.setConfig(customerConfigDto);
    }

    return customerConfigurationDto;
  }

  /**
   * Convert a {@link TaskCustomerConfigurationDto} object to a {@link TaskCustomerConfig} object.
   * @param configurationDto The object to convert.
   * @return The converted object.
   */
  public TaskCustomerConfig convertToTaskCustomerConfig(TaskCustomerConfigurationDto configurationDto) {
    TaskCustomerConfig customerConfig = null;
    // Both the wrapper and its inner config must be non-null, otherwise the result is null.
    if (configurationDto != null && configurationDto.getConfig() != null) {
      customerConfig = convertToTaskCustomerConfig(configurationDto.getConfig());
    }
    return customerConfig;
  }

  /**
   * Convert a {@link TaskCustomerConfigDto} object to a {@link TaskCustomerConfig} object.
   * @param configDto The object to convert.
   * @return The converted object.
   */
  public TaskCustomerConfig convertToTaskCustomerConfig(TaskCustomerConfigDto configDto) {
    TaskCustomerConfig customerConfig = null;

    if (configDto != null) {
      customerConfig = new TaskCustomerConfig();

      customerConfig.setForceTaskOrder(configDto.isForceTaskOrder());
      customerConfig.setHistorySyncNrDays(configDto.getHistorySyncNrDays());
      customerConfig.setTaskOpenUnitStatusId(configDto.getTaskOpenUnitStatusId());
      customerConfig.setTaskNavigationUnitStatusId(configDto.getTaskNavigationUnitStatusId());
      customerConfig.setReverseTaskOrder(configDto.isReverseTaskOrder());
      // Both directions copy createTaskWhenStartFreeNavigation. Together with the other five
      // fields, the entity gets six values from the DTO.
      customerConfig.setCreateTaskWhenStartFreeNavigation(configDto.isCreateTaskWhenStartFreeNavigation());
    }

    return customerConfig;
  }

  /**
   * Convert a {@link WorkorderCustomerConfig} to {@link WorkorderCustomerConfigurationDto}.
   * @param config Customer configuration.
   * @return The converted object.
   */
  public WorkorderCustomerConfigurationDto convertToWorkorderCustomerConfigurationDto(
      WorkorderCustomerConfig config) {
    WorkorderCustomerConfigurationDto customerConfigurationDto = null;

    if (config != null) {
      customerConfigurationDto = new WorkorderCustomerConfigurationDto();

      WorkorderCustomerConfigDto customerConfigDto = new WorkorderCustomerConfigDto();

      // Copies the same four fields as the reverse conversion, so workorder settings survive a
      // round trip from entity to DTO and back.
      customerConfigDto.setForceWorkorderSortOrder(config.isForceWorkorderSortOrder());
      customerConfigDto.setHistorySyncNrDays(config.getHistorySyncNrDays());
      customerConfigDto.setAllowPictures(config.isAllowPictures());
      customerConfigDto.setMaxPictures(config.getMaxPictures());

      customerConfigurationDto.setConfig(customerConfigDto);
    }

    return customerConfigurationDto;
  }

  /**
   * Convert a {@link WorkorderCustomerConfigurationDto} object to a {@link WorkorderCustomerConfig} object.
   * @param configurationDto The object to convert.
   * @return The converted object.
   */
  public WorkorderCustomerConfig convertToWorkorderCustomerConfig(
      WorkorderCustomerConfigurationDto configurationDto) {
    WorkorderCustomerConfig customerConfig = null;
    // A missing inner config gives null instead of an entity with default values.
    if (configurationDto != null && configurationDto.getConfig() != null) {
      customerConfig = convertToWorkorderCustomerConfig(configurationDto.getConfig());
    }
    return customerConfig;
  }

  /**
   * Convert a {@link WorkorderCustomerConfigDto} object to a {@link WorkorderCustomerConfig} object.
   * @param configDto The object to convert.
   * @return The converted object.
   */
  public WorkorderCustomerConfig convertToWorkorderCustomerConfig(WorkorderCustomerConfigDto configDto) {
    WorkorderCustomerConfig customerConfig = null;

    if (configDto != null) {
      customerConfig = new WorkorderCustomerConfig();

      // Same four fields as in the entity to DTO direction.
      customerConfig.setForceWorkorderSortOrder(configDto.isForceWorkorderSortOrder());
      customerConfig.setHistorySyncNrDays(configDto.getHistorySyncNrDays());
      customerConfig.setAllowPictures(configDto.isAllowPictures());
      customerConfig.setMaxPictures(configDto.getMaxPictures());
    }

    return customerConfig;
  }

  /**
   * Convert a {@link PilotConfigurationResponseDto} object to a {@link PilotCustomerConfig} object.
   * @param pilotConfigurationDto The object to convert.
   * @return The converted object.
   */
  public PilotCustomerConfig convertToPilotCustomerConfig(PilotConfigurationResponseDto pilotConfigurationDto) {
    // Null only when the response DTO itself is null.
    PilotCustomerConfig pilotCustomerConfig = null;

    // A non-null response always gives a new entity, even when the nested configuration is
    // missing.
    if (pilotConfigurationDto != null) {
      pilotCustomerConfig = new PilotCustomerConfig();

      PilotConfigurationDto configurationDto = pilotConfigurationDto.getPilotConfigurationDto();
      // With no nested configuration, hasTemperature keeps the entity's default value instead of
      // making the whole result null, which differs from the other wrapper conversions above.
      if (configurationDto != null) {
        pilotCustomerConfig.setHasTemperature(configurationDto.isHasTemperature());
      }
    }
    return pilotCustomerConfig;
  }
}
