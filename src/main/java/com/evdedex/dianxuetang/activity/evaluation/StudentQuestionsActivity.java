/*
 * Declares an empty public class with no fields, methods or explicit superclass.
 */
package com.evdedex.dianxuetang.activity.evaluation;

public class StudentQuestionsActivity {
}
