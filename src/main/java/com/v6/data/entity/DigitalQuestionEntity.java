/*
 * Holds one questionnaire question with its answer options. The only mutable state is each
 * answer's selected flag, which the questionnaire screen toggles through setSelected.
 */
package com.v6.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A question of the digital-transformation score with its answers.
 */
public class DigitalQuestionEntity {
    private String id;
    private String question;
    /**
     * Starts empty, so callers that iterate it see no answers when none were filled in.
     */
    private List<AnswersBean> answers = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public List<AnswersBean> getAnswers() {
        return answers;
    }

    public static class AnswersBean {
        private String id;
        private String answer;
        private boolean isSelected;

        public String getId() {
            return id;
        }

        public String getAnswer() {
            return answer;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
