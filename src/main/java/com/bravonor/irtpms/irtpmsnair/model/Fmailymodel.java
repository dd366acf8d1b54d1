/*
 * A standalone serializable holder for four string fields, each with a getter and a setter. Unlike
 * the list models, it does not extend AppModel and is not an inner class, so it can be created and
 * filled on its own.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;

public class Fmailymodel implements Serializable {

    String f_name = "";

    public String getF_name() {
        return f_name;
    }

    public String getRelation() {
        return relation;
    }

    public String getF_birth_date() {
        return f_birth_date;
    }

    public String getAge() {
        return age;
    }

    /**
     * These start empty. Each setter stores its argument as given, with no check, so passing null
     * makes the matching getter return null.
     */
    String relation = "";
    String f_birth_date = "";
    String age = "";

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setF_birth_date(String f_birth_date) {
        this.f_birth_date = f_birth_date;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
