/*
 * Pairs one lesson with its lecturer. Both start null and are set independently, so either one can
 * be missing when read.
 */
package com.mivanix.partner.bean.homepage;

public class CollegeCorse {

    private CollegeLesson lesson;
    private CollegeLecturer lecturer;

    public CollegeLesson getLesson() {
        return lesson;
    }

    public void setLesson(CollegeLesson lesson) {
        this.lesson = lesson;
    }

    public CollegeLecturer getLecturer() {
        return lecturer;
    }

    public void setLecturer(CollegeLecturer lecturer) {
        this.lecturer = lecturer;
    }

}
