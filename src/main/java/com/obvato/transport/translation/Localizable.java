package com.obvato.transport.translation;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * A localizable object holds translations.
 */
public interface Localizable {

  /**
   * The id.
   *
   * @return the id
   */
  long getId();

  /**
   * The translation type of the implementer of this object.
   *
   * @return the translation type of the implementer
   */
  @JsonIgnore
  String getTranslationType();

  /**
   * Adds a translation.
   *
   * @param language    the language code
   * @param translation the translated value
   */
  void addTranslation(String language, String translation);
}
