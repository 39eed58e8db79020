/*
 * Stores and loads checklists, their ordered questions and each question's localized labels, plus
 * checklist submits and their answers, all through the app's content resolver and the
 * ObvatoContract URIs. Cursor rows become entities through ContentProviderUtil, and entities
 * become ContentValues for writes. Each save is an upsert: it looks the parent up by id, updates
 * it if found or inserts it and writes the generated id back, then fills that id into the children
 * and matches them against the rows already stored for that parent. Loading a checklist queries
 * the questions, sorts them by order, then queries labels once per question. The Context is the
 * only state shared by the methods.
 */
package com.obvato.transportLibV2.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.transportLibV2.constant.db.ChecklistQuestionLocalizedTable;
import com.obvato.transportLibV2.constant.db.ChecklistQuestionTable;
import com.obvato.transportLibV2.constant.db.ChecklistSubmitQuestionTable;
import com.obvato.transportLibV2.constant.db.ChecklistSubmitTable;
import com.obvato.transportLibV2.constant.db.ChecklistTable;
import com.obvato.transportLibV2.entity.CheckList;
import com.obvato.transportLibV2.entity.CheckListQuestion;
import com.obvato.transportLibV2.entity.CheckListQuestionLocalized;
import com.obvato.transportLibV2.entity.CheckListSubmit;
import com.obvato.transportLibV2.entity.CheckListSubmitQuestion;
import com.obvato.transportLibV2.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Each method opens and closes its own cursors, so calls do not depend on one another's order
 * beyond the data they leave in the provider.
 */
public class CheckListDao {

    // Members
    private Context context;


    // Constructor
    public CheckListDao(Context context) {
        this.context = context;
    }



    // CheckList
    public CheckList getCheckList(Long checkListId) {
        // Loads questions by default, and through getCheckListQuestions(id, true) their labels as
        // well.
        return getCheckList(checkListId, true);
    }

    /**
     * Returns null for a null id or when the id-appended URI matches no row; only the first cursor
     * row is read.
     */
    public CheckList getCheckList(Long checkListId, boolean retrieveQuestions) {
        CheckList checkList = null;

        if(checkListId != null) {

            // The id goes in as a path segment of the single-item URI, so no selection or
            // arguments are passed.
            Uri checkListUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_CHECKLIST_ID, String.valueOf(checkListId));
            Cursor cursor = context.getContentResolver().query(checkListUri, ChecklistTable.ALL_KEYS, null, null, null);

            if (cursor.moveToNext()) {
                checkList = ContentProviderUtil.toCheckList(cursor);
            }

            // The cursor is closed before the question queries start, so this method holds no
            // cursor while its children are loaded.
            cursor.close();
            cursor = null;

            if (checkList != null) {
                // Automatically load the questions
                if(retrieveQuestions) {
                    // Uses the id read back from the row rather than the argument; labels are
                    // always requested here, adding one query per question.
                    checkList.setQuestions(getCheckListQuestions(checkList.getId(), true));
                }
            }

        }

        return checkList;
    }

    /**
     * Returns null for a null id, but an empty list when the checklist has no questions;
     * saveCheckList calls size() on the result after its id is set.
     */
    public List<CheckListQuestion> getCheckListQuestions(Long checkListId, boolean retrieveTranslations) {
        List<CheckListQuestion> checkListQuestions = null;

        if (checkListId != null) {

            checkListQuestions = new ArrayList<CheckListQuestion>();

            String selection = "checkListId = ?";
            String[] selectionArgs = new String[]{String.valueOf(checkListId)};
            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_CHECKLIST_QUESTIONS, ChecklistQuestionTable.ALL_KEYS, selection, selectionArgs, null);

            CheckListQuestion question = null;

            while (cursor.moveToNext()) {
                question = ContentProviderUtil.toCheckListQuestion(cursor);
                checkListQuestions.add(question);
            }
            cursor.close();
            cursor = null;

            // Order it right
            Collections.sort(checkListQuestions, new Comparator<CheckListQuestion>() {
                @Override
                public int compare(CheckListQuestion o1, CheckListQuestion o2) {
                    // Ascending by order: orders 5 and 3 give 2, so the question with order 3
                    // sorts first, and saveCheckList stores the list index as order, so a save
                    // followed by a load keeps the caller's sequence.
                    return o1.getOrder() - o2.getOrder();
                }
            });

            // Translations
            if(retrieveTranslations) {
                // Labels are fetched after sorting, one query per question; null entries keep no
                // labels.
                for (int i = 0; i < checkListQuestions.size(); i++) {
                    if (checkListQuestions.get(i) != null) {
                        question = checkListQuestions.get(i);
                        question.setLabels(getCheckListQuestionLabels(question.getId()));
                    }
                }
            }
        }

        return checkListQuestions;
    }

    /**
     * Returns null for a null id and an empty list when the question has no label rows; labels
     * come back in resolver order, unsorted.
     */
    public List<CheckListQuestionLocalized> getCheckListQuestionLabels(Long checkListQuestionId) {
        List<CheckListQuestionLocalized> checkListQuestionLabels = null;

        if (checkListQuestionId != null) {

            checkListQuestionLabels = new ArrayList<CheckListQuestionLocalized>();

            String selection = "checklistQuestionId = ?";
            String[] selectionArgs = new String[]{String.valueOf(checkListQuestionId)};
            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_CHECKLIST_QUESTION_LOCALIZEDS, ChecklistQuestionLocalizedTable.ALL_KEYS, selection, selectionArgs, null);

            CheckListQuestionLocalized label = null;

            while (cursor.moveToNext()) {
                label = ContentProviderUtil.toCheckListQuestionLocalized(cursor);
                checkListQuestionLabels.add(label);
            }
            cursor.close();
            cursor = null;
        }

        return checkListQuestionLabels;
    }

    /**
     * Deletes the checklist row, then the labels of each of its questions, then the question rows;
     * the question rows must still exist during the label pass because their ids are found by
     * querying them.
     */
    public void deleteCheckList(long checkListId) {
        Uri checkListUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_CHECKLIST_ID, String.valueOf(checkListId));
        context.getContentResolver().delete(checkListUri, null, null);

        // Only the question ids are needed, so false skips the per-question label queries.
        List<CheckListQuestion> questions = getCheckListQuestions(checkListId, false);

        if(questions != null) {
            for (int i = 0; i < questions.size(); i++) {
                CheckListQuestion question = questions.get(i);

                if (question != null) {
                    Long questionId = question.getId();

                    if(questionId != null) {
                        String whereClauseLabels = "checklistQuestionId = ?";
                        String[] whereArgsLabels = new String[]{String.valueOf(questionId)};
                        context.getContentResolver().delete(ObvatoContract.CONTENT_URI_CHECKLIST_QUESTION_LOCALIZEDS, whereClauseLabels, whereArgsLabels);
                    }
                }
            }
        }

        // Question rows are removed last because the label pass above reads them first.
        String checkListQuestionWhereClause = "checkListId = ?";
        String[] checkListQuestionWhereArgs = new String[]{String.valueOf(checkListId)};
        context.getContentResolver().delete(ObvatoContract.CONTENT_URI_CHECKLIST_QUESTIONS, checkListQuestionWhereClause, checkListQuestionWhereArgs);
    }

    /**
     * Upserts the checklist, then each non-null question in list order, then each question's
     * non-null labels; stored rows absent from the entity are left in place, as nothing is deleted
     * here, and a null argument does nothing.
     */
    public void saveCheckList(CheckList checkList) {

        if(checkList != null) {

            Uri checkListUri;
            // The stored row is read without questions only to choose between update and insert; a
            // null id returns null and so leads to an insert.
            CheckList oldCheckList = getCheckList(checkList.getId(), false);

            if(oldCheckList != null) {
                checkListUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_CHECKLIST_ID, String.valueOf(checkList.getId()));
                context.getContentResolver().update(checkListUri, ContentProviderUtil.toValues(checkList), null, null);
            }
            else {
                checkListUri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_CHECKLISTS, ContentProviderUtil.toValues(checkList));
                // The id generated by the insert is written back so the questions below can point
                // at this checklist.
                checkList.setId(ContentUris.parseId(checkListUri));
            }

            List<CheckListQuestion> questions = checkList.getQuestions();
            CheckListQuestion question = null;

            // Stored questions are read once before the loop, so questions inserted during this
            // call never appear in this list.
            List<CheckListQuestion> oldQuestions = getCheckListQuestions(checkList.getId(), false);
            CheckListQuestion oldQuestion = null;

            boolean inDb = false;

            if(questions != null) {

                for (int i = 0; i < questions.size(); i++) {
                    question = questions.get(i);

                    if(question != null) {

                        // A question that already carries a checklist id keeps it; only a missing
                        // one is filled from the saved checklist.
                        if(question.getCheckListId() == null) {
                            question.setCheckListId(checkList.getId());
                        }

                        // Order is overwritten with the list index, e.g. the third entry gets
                        // order 2, so the caller's list order becomes the stored order.
                        question.setOrder(i);

                        // A question counts as stored only when its non-null id equals the id of a
                        // question already saved under this checklist; a question without an id,
                        // or whose id is not in that list, takes the insert branch.
                        inDb = false;
                        for(int j = 0; j < oldQuestions.size(); j++) {
                            oldQuestion = oldQuestions.get(j);

                            if(oldQuestion != null) {
                                if(question.getId() != null && question.getId().equals(oldQuestion.getId())) {
                                    inDb = true;
                                }
                            }
                        }

                        if(inDb) {
                            checkListUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_CHECKLIST_QUESTION_ID, String.valueOf(question.getId()));
                            context.getContentResolver().update(checkListUri, ContentProviderUtil.toValues(question), null, null);
                        }
                        else {
                            checkListUri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_CHECKLIST_QUESTIONS, ContentProviderUtil.toValues(question));
                            // The new id is written back so the labels below are linked to this
                            // question and a later save updates it instead of inserting again.
                            question.setId(ContentUris.parseId(checkListUri));
                        }
                    }

                    // This runs outside the null check on question, so a null entry in the
                    // questions list is skipped here.
                    if(question == null) {
                        continue;
                    }
                    List<CheckListQuestionLocalized> translations = question.getLabels();
                    CheckListQuestionLocalized translation = null;

                    // Read after the question is saved, so getId() is already set for newly
                    // inserted questions.
                    List<CheckListQuestionLocalized> oldTranslations = getCheckListQuestionLabels(question.getId());
                    CheckListQuestionLocalized oldTranslation = null;

                    inDb = false;

                    if(translations != null) {

                        for (int j = 0; j < translations.size(); j++) {
                            translation = translations.get(j);
                            if(translation == null) {
                                continue;
                            }

                            if(translation != null) {
                                // A label without a question id is linked to the question just
                                // saved; an existing link is kept.
                                if(translation.getChecklistQuestionId() == null) {
                                    translation.setChecklistQuestionId(question.getId());
                                }
                            }

                            // Same matching as for questions: a label is updated only when its
                            // non-null id is among the labels already stored for this question.
                            inDb = false;
                            for(int k = 0; k < oldTranslations.size(); k++) {
                                oldTranslation = oldTranslations.get(k);

                                if(oldTranslation != null) {
                                    // A null translation was skipped above, so it never reaches
                                    // this comparison.
                                    if(translation.getId() != null && translation.getId().equals(oldTranslation.getId())) {
                                        inDb = true;
                                    }
                                }
                            }

                            if(inDb) {
                                checkListUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_CHECKLIST_QUESTION_LOCALIZED_ID, String.valueOf(translation.getId()));
                                context.getContentResolver().update(checkListUri, ContentProviderUtil.toValues(translation), null, null);
                            }
                            else {
                                checkListUri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_CHECKLIST_QUESTION_LOCALIZEDS, ContentProviderUtil.toValues(translation));
                                // The generated id is written back so saving the same entity again
                                // updates the row.
                                translation.setId(ContentUris.parseId(checkListUri));
                            }

                        }
                    }
                }
            }

        }
    }



    // CheckList Submit
    public CheckListSubmit getCheckListSubmit(Long submitId) {
        // Returns null for a null id or no matching row; otherwise the submit comes back with its
        // answers attached.
        CheckListSubmit checkListSubmit = null;

        if(submitId != null) {

            Uri submitUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_CHECKLIST_SUBMIT_ID, String.valueOf(submitId));
            Cursor cursor = context.getContentResolver().query(submitUri, ChecklistSubmitTable.ALL_KEYS, null, null, null);

            if(cursor.moveToNext()) {
                checkListSubmit = ContentProviderUtil.toCheckListSubmit(cursor);
            }

            cursor.close();
            cursor = null;

        }

        if(checkListSubmit != null) {
            // Answers are looked up by the id read from the row; getCheckListSubmitAnswers gives
            // an empty list when there are none.
            List<CheckListSubmitQuestion> checkListSubmitQuestions = getCheckListSubmitAnswers(checkListSubmit.getChecklistSubmitId());
            checkListSubmit.setAnswers(checkListSubmitQuestions);
        }

        return checkListSubmit;
    }
    /**
     * Passes allowDrives as true, so submits tied to a drive also match.
     */
    public CheckListSubmit getCheckListSubmitWithTripId(Long tripId, boolean start) {
        return getCheckListSubmitWithTripId(tripId, start, true);
    }


    public CheckListSubmit getCheckListSubmitWithTripId(Long tripId, boolean start, boolean allowDrives) {

        CheckListSubmit checkListSubmit = null;

        // With allowDrives false the clause reads "trip = ? and drive ISNULL and start = ?", which
        // keeps only submits with no drive; with true it reads "trip = ? and start = ?".
        String selection = "trip = ? and " + (allowDrives ? "" : "drive ISNULL and ") + "start = ?";

        // The boolean start fills the second placeholder as the string "1" or "0".
        String[] selectionArgs = new String[] { String.valueOf(tripId), (start ? "1" : "0") };

        Uri checkListSubmitsUri = ObvatoContract.CONTENT_URI_CHECKLIST_SUBMITS;

        Cursor cursor = context.getContentResolver().query(checkListSubmitsUri, ChecklistSubmitTable.ALL_KEYS, selection, selectionArgs, null);

        // Each matching row is converted in turn and replaces the previous one, so the submit kept
        // is the last row the cursor returns.
        while(cursor.moveToNext()) {
            checkListSubmit = ContentProviderUtil.toCheckListSubmit(cursor);

            if(checkListSubmit.getDriveId() != null) {

            }
        }

        cursor.close();
        cursor = null;

        if(checkListSubmit != null) {
            List<CheckListSubmitQuestion> checkListSubmitQuestions = getCheckListSubmitAnswers(checkListSubmit.getChecklistSubmitId());
            checkListSubmit.setAnswers(checkListSubmitQuestions);
        }

        return checkListSubmit;
    }


    /**
     * Unlike the trip lookup, only the first row matching the drive and start flag is read.
     */
    public CheckListSubmit getCheckListSubmitWithDriveId(Long driveId, boolean start) {
        CheckListSubmit checkListSubmit = null;

        String selection = "drive = ? and start = ?";

        String[] selectionArgs = new String[] { String.valueOf(driveId), (start ? "1" : "0") };

        Uri checkListSubmitsUri = ObvatoContract.CONTENT_URI_CHECKLIST_SUBMITS;
        Cursor cursor = context.getContentResolver().query(checkListSubmitsUri, ChecklistSubmitTable.ALL_KEYS, selection, selectionArgs, null);

        if(cursor.moveToNext()) {
            checkListSubmit = ContentProviderUtil.toCheckListSubmit(cursor);
        }

        cursor.close();
        cursor = null;

        if(checkListSubmit != null) {
            List<CheckListSubmitQuestion> checkListSubmitQuestions = getCheckListSubmitAnswers(checkListSubmit.getChecklistSubmitId());
            checkListSubmit.setAnswers(checkListSubmitQuestions);
        }

        return checkListSubmit;
    }

    /**
     * Always returns a list, empty for a null id or when no answers exist; rows that
     * ContentProviderUtil converts to null are dropped.
     */
    public List<CheckListSubmitQuestion> getCheckListSubmitAnswers(Long checkListSubmitId) {

        List<CheckListSubmitQuestion> checkListSubmitQuestions = new ArrayList<CheckListSubmitQuestion>();
        CheckListSubmitQuestion checkListSubmitQuestion = null;

        if(checkListSubmitId != null) {

            String selection = "submitId = ?";

            String[] selectionArgs = new String[] { String.valueOf(checkListSubmitId) };

            Uri checkListSubmitQuestionsUri = ObvatoContract.CONTENT_URI_CHECKLIST_SUBMIT_QUESTIONS;

            Cursor cursor = context.getContentResolver().query(checkListSubmitQuestionsUri, ChecklistSubmitQuestionTable.ALL_KEYS, selection, selectionArgs, null);

            while(cursor.moveToNext()) {
                checkListSubmitQuestion = ContentProviderUtil.toCheckListSubmitQuestion(cursor);

                if(checkListSubmitQuestion != null) {
                    checkListSubmitQuestions.add(checkListSubmitQuestion);
                }
            }

            cursor.close();
            cursor = null;
        }

        return checkListSubmitQuestions;
    }

    /**
     * Upserts the submit and its non-null answers and returns the submit id, or null for a null
     * argument; answers are not reordered, unlike checklist questions.
     */
    public Long saveCheckListSubmit(CheckListSubmit checkListSubmit) {
        Long submitId = null;

        if(checkListSubmit != null) {

            Uri checkListSubmitUri;
            // This lookup only decides update versus insert; a null submit id returns null and so
            // leads to an insert.
            CheckListSubmit oldCheckListSubmit = getCheckListSubmit(checkListSubmit.getChecklistSubmitId());

            if(oldCheckListSubmit != null) {
                checkListSubmitUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_CHECKLIST_SUBMIT_ID, String.valueOf(checkListSubmit.getChecklistSubmitId()));
                context.getContentResolver().update(checkListSubmitUri, ContentProviderUtil.toValues(checkListSubmit), null, null);
            }
            else {
                checkListSubmitUri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_CHECKLIST_SUBMITS, ContentProviderUtil.toValues(checkListSubmit));
                // The generated id is written back so the answers below can reference it and the
                // return value carries it.
                checkListSubmit.setChecklistSubmitId(ContentUris.parseId(checkListSubmitUri));
            }

            List<CheckListSubmitQuestion> checkListSubmitQuestions = checkListSubmit.getAnswers();
            CheckListSubmitQuestion checkListSubmitQuestion = null;

            // Read after the submit is saved so a new submit's id is set; answers inserted later
            // in this loop are not in this list.
            List<CheckListSubmitQuestion> oldCheckListSubmitQuestions = getCheckListSubmitAnswers(checkListSubmit.getChecklistSubmitId());
            CheckListSubmitQuestion oldCheckListSubmitQuestion = null;

            boolean inDb = false;

            if(checkListSubmitQuestions != null) {

                for (int i = 0; i < checkListSubmitQuestions.size(); i++) {
                    checkListSubmitQuestion = checkListSubmitQuestions.get(i);

                    if(checkListSubmitQuestion != null) {

                        // An answer without a submit id is linked to this submit; an existing link
                        // is kept.
                        if(checkListSubmitQuestion.getSubmitId() == null) {
                            checkListSubmitQuestion.setSubmitId(checkListSubmit.getChecklistSubmitId());
                        }

                        // An answer is updated only when its non-null id matches one already
                        // stored for this submit; otherwise it is inserted.
                        inDb = false;
                        for(int j = 0; j < oldCheckListSubmitQuestions.size(); j++) {
                            oldCheckListSubmitQuestion = oldCheckListSubmitQuestions.get(j);

                            if(oldCheckListSubmitQuestion != null) {
                                if(checkListSubmitQuestion.getId() != null && checkListSubmitQuestion.getId().equals(oldCheckListSubmitQuestion.getId())) {
                                    inDb = true;
                                }
                            }
                        }

                        if(inDb) {
                            checkListSubmitUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_CHECKLIST_SUBMIT_QUESTION_ID, String.valueOf(checkListSubmitQuestion.getId()));
                            context.getContentResolver().update(checkListSubmitUri, ContentProviderUtil.toValues(checkListSubmitQuestion), null, null);
                        }
                        else {
                            checkListSubmitUri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_CHECKLIST_SUBMIT_QUESTIONS, ContentProviderUtil.toValues(checkListSubmitQuestion));
                            checkListSubmitQuestion.setId(ContentUris.parseId(checkListSubmitUri));
                        }
                    }
                }
            }

            // This is the updated id or the one generated by the insert above.
            submitId = checkListSubmit.getChecklistSubmitId();
        }

        return submitId;
    }



}
