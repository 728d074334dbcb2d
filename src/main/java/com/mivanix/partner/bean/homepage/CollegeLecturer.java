/*
 * Holds one course lecturer as an id, a name and a position name, all strings with plain getters
 * and setters.
 */
package com.mivanix.partner.bean.homepage;

/**
 * The lecturer of a course: name and position.
 */
public class CollegeLecturer {

    /**
     * The id is kept as a string, so comparing two lecturers needs equals rather than ==.
     */
    private String lecturerId;
    private String lecturerName;
    private String positionName;

    public String getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(String lecturerId) {
        this.lecturerId = lecturerId;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

}
