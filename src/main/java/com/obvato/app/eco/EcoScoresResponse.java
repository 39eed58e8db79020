/*
 * Swagger model for a person's eco scores. It holds who the scores belong to, an overall grade and
 * three component grades (speed, idling, G-force), each as both a letter and a percentage, and a
 * collection of per-unit EcoScoresMo entries. Every field is an object type, so any of them may be
 * null. The setters store values as given, so the documented A to D and 0 to 100 ranges are not
 * checked in this class. Equality and hashing use all twelve fields.
 */
package com.obvato.app.eco;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

@ApiModel
public class EcoScoresResponse implements Serializable {

    /**
     * Boxed Long, so a response with no related person holds null here rather than 0.
     */
    @ApiModelProperty(required = false, value = "The id of the related person")
    private Long relatedPerson;
    
    @ApiModelProperty(required = false, value = "The firstname of the related person")
    private String firstName;
    
    @ApiModelProperty(required = false, value = "The lastname of the related person")
    private String lastName;
    
    /**
     * Each score comes as a pair of fields, a letter and a percentage. They are set separately and
     * nothing here keeps the letter consistent with its percentage.
     */
    @ApiModelProperty(required = false, value = "The letter representing the overall score of the day (A - D).")
    private String totalScore;
    
    @ApiModelProperty(required = false, value = "The total score as a percentage (0 - 100).")
    private Integer totalScorePercent;

    @ApiModelProperty(required = false, value = "The letter representing the speed score (A - D).")
    private String speedScore;

    @ApiModelProperty(required = false, value = "The speed score. (0 - 100)")
    private Integer speedScorePercent;
    
    /**
     * The letter field is named idleScore and its percentage field idlingScorePercent. The
     * accessors keep those two spellings, so callers must use getIdleScore with
     * getIdlingScorePercent.
     */
    @ApiModelProperty(required = false, value = "The letter representing the idling score (A - D).")
    private String idleScore;

    @ApiModelProperty(required = false, value = "The idling score. (0 - 100)")
    private Integer idlingScorePercent;

    /**
     * The accessors are named getgForceScore and setgForceScore, with the lowercase g kept
     * straight after get and set. Any code that looks this property up by accessor name has to
     * match that spelling.
     */
    @ApiModelProperty(required = false, value = "The letter representing the G-force score. (A - D)")
    private String gForceScore;

    @ApiModelProperty(required = false, value = "The g-force score. (0 - 100)")
    private Integer gForceScorePercent;

    /**
     * The setter stores the caller's collection itself and the getter returns it, so later changes
     * through either reference show up in this response.
     */
    @ApiModelProperty(required = false, value = "The eco scores per unit.")
    private Collection<EcoScoresMo> ecoScores;

    public Long getRelatedPerson() { return relatedPerson; }

    public void setRelatedPerson(Long relatedPerson) { this.relatedPerson = relatedPerson; }

    public String getFirstName() { return firstName; }

    public void setFirstName(String firstName) { this.firstName = firstName; }
    
    public String getLastName() { return lastName; }

    public void setLastName(String lastName) { this.lastName = lastName; }
    
    public String getTotalScore() { return totalScore; }

    public void setTotalScore(String totalScore) { this.totalScore = totalScore; }
    
    public Integer getTotalScorePercent() { return totalScorePercent; }

    public void setTotalScorePercent(Integer totalScorePercent) { this.totalScorePercent = totalScorePercent; }
    
    public String getSpeedScore() { return speedScore; }

    public void setSpeedScore(String speedScore) { this.speedScore = speedScore; }

    public Integer getSpeedScorePercent() { return speedScorePercent; }

    public void setSpeedScorePercent(Integer speedScorePercent) { this.speedScorePercent = speedScorePercent; }
    
    public String getIdleScore() { return idleScore; }

    public void setIdleScore(String idleScore) { this.idleScore = idleScore; }
    
    public Integer getIdlingScorePercent() { return idlingScorePercent; }

    public void setIdlingScorePercent(Integer idlingScorePercent) { this.idlingScorePercent = idlingScorePercent; }
    
    public String getgForceScore() { return gForceScore; }

    public void setgForceScore(String gForceScore) { this.gForceScore = gForceScore; }
    
    public Integer getgForceScorePercent() { return gForceScorePercent; }

    public void setgForceScorePercent(Integer gForceScorePercent) { this.gForceScorePercent = gForceScorePercent; }
    
    public Collection<EcoScoresMo> getEcoScores() { return ecoScores; }

    public void setEcoScores(Collection<EcoScoresMo> ecoScores) { this.ecoScores = ecoScores; }
    
    /**
     * Matches only objects of exactly this class, so a subclass instance never equals a plain one.
     * Each field is compared with Objects.equals: two null fields match, and null never matches a
     * value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EcoScoresResponse that = (EcoScoresResponse) o;
        // ecoScores is compared through its own equals, so the outcome depends on the collection
        // type; lists compare element by element in order.
        return Objects.equals(relatedPerson, that.relatedPerson) &&
            	   Objects.equals(firstName, that.firstName) &&
            	   Objects.equals(lastName, that.lastName) &&
        		   Objects.equals(totalScore, that.totalScore) &&
               	   Objects.equals(totalScorePercent, that.totalScorePercent) &&
               	   Objects.equals(speedScore, that.speedScore) &&
               	   Objects.equals(speedScorePercent, that.speedScorePercent) &&
               	   Objects.equals(idleScore, that.idleScore) &&
               	   Objects.equals(idlingScorePercent, that.idlingScorePercent) &&
               	   Objects.equals(gForceScore, that.gForceScore) &&
               	   Objects.equals(gForceScorePercent, that.gForceScorePercent) &&
               	   Objects.equals(ecoScores, that.ecoScores);
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields that equals compares, so equal responses get equal hashes.
        // Changing any field, including the contents of ecoScores, changes the hash, so a response
        // should not be changed while it is a key in a hash-based collection.
        return Objects.hash(relatedPerson, firstName, lastName, totalScore, totalScorePercent, speedScore, speedScorePercent, idleScore,  idlingScorePercent, gForceScore, gForceScorePercent, ecoScores);
    }
}
