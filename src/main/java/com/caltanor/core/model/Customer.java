/*
 * Holds one customer's fields, read from and written to the server's JSON, plus a process-wide
 * current customer shared through the companion. fromJson fills a fresh object; toJson writes
 * every field back, id included, as JSON text.
 */
package com.caltanor.core.model;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A customer as the server keeps it. The current customer is the one the session names. */
public final class Customer {
    public static final Companion Companion = new Companion();
    /**
     * Starts as a blank customer, so getCurrentCustomer returns an object until someone sets null;
     * setCurrentCustomer swaps the reference without copying, so edits through any holder show
     * everywhere.
     */
    private static Customer current = new Customer();
    /**
     * Null until the server has assigned one; RetrySaveCallback treats a null id and a set id as
     * different save paths.
     */
    private Integer id;
    /**
     * Text fields default to empty strings, so a blank customer's getters return "" rather than
     * null.
     */
    private String document = "";
    private String phoneNumber = "";
    private String name = "";
    private String email = "";
    private String birthDate = "";

    public static final class Companion {
        public final Customer getCurrentCustomer() {
            return current;
        }

        public final void setCurrentCustomer(Customer customer) {
            current = customer;
        }
    }

    /** A missing object gives a customer with no id and empty fields. */
    public static Customer fromJson(JSONObject json) {
        Customer customer = new Customer();
        if (json != null) {
            // An absent "id" keeps the id null; the other keys fall back to "" through optString
            // when missing.
            customer.id = json.has("id") ? json.optInt("id") : null;
            customer.document = json.optString("document");
            customer.phoneNumber = json.optString("phoneNumber");
            customer.name = json.optString("name");
            customer.email = json.optString("email");
            customer.birthDate = json.optString("birthDate");
        }
        return customer;
    }

    public final String toJson() {
        Map<String, Object> json = new HashMap<>();
        json.put("id", id);
        json.put("document", document);
        json.put("phoneNumber", phoneNumber);
        json.put("name", name);
        json.put("email", email);
        json.put("birthDate", birthDate);
        return new JSONObject(json).toString();
    }

    public final Integer getId() {
        return id;
    }

    public final String getDocument() {
        return document;
    }

    public final void setDocument(String document) {
        this.document = document;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final void updatePhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getEmail() {
        return email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getBirthDate() {
        return birthDate;
    }

    public final void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }
}
