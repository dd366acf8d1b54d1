package com.bravonor.irtpms.irtpmsnair.model;

/**
 * Mutable holder for one family member line of a mess booking, with a setter for every field.
 * relation is the display name and relationID its id. age and qt are plain strings; qt is parsed
 * as a float by the callers, so it should hold a number such as "1" or "0.5".
 */
public class AddFamilyBean {

    String name = "";
    String relation = "";
    String relationID = "";
    String age = "";
    String qt = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getRelationID() {
        return relationID;
    }

    public void setRelationID(String relationID) {
        this.relationID = relationID;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getQt() {
        return qt;
    }

    public void setQt(String qt) {
        this.qt = qt;
    }
}
