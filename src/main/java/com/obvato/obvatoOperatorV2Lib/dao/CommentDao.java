package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.Context;
import android.database.Cursor;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.entity.operator.Comment;
import com.obvato.commissioningServiceLib.validator.DateValidator;
import com.obvato.obvatoOperatorV2Lib.constant.db.CommentTable;
import com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class is on top of the contentProvider. It will do all database calls.
 * It has contentProvider support
 */
public class CommentDao {

	private Context context;

	public CommentDao(final Context context) {
		this.context = context;
	}

	/**
	 * get a Comment based on the comment
	 * 
	 * @param comment
	 * @return Comment
	 */
	public Comment getComment(final String comment) {
		Comment toReturn = null;
		if (comment != null) {
			String where = "description = ?";
			String[] whereArgs = { comment };
			Cursor c = context
					.getContentResolver()
					.query(ObvatoContract.CONTENT_URI_COMMENT, CommentTable.ALL_KEYS, where, whereArgs, null);
			// Descriptions are matched exactly, so only the first matching row is returned when
			// several share the same description.
			if (c.moveToNext()) {
				toReturn = ContentProviderUtil.toComment(c);
			}
			// The cursor is closed on every path, including when no row matched.
			c.close();
		}
		return toReturn;
	}

	/**
	 * given an internal and external date it returns the newest date
	 * 
	 * @param inDBLastSelected
	 *            the date in the database
	 * @param externalLastSelected
	 *            a {@link Date}
	 * @return the {@link Date} that is the newest option.
	 */
	public Date getCommentDate(final Date inDBLastSelected,
			final Date externalLastSelected) {
		Date date;
		// Whichever date is null loses, so null is returned only when both are null. For example,
		// db 10:00 and external 11:00 gives 11:00, and equal dates keep the database one.
		if (inDBLastSelected == null) {
			date = externalLastSelected;
		} else {
			if (externalLastSelected == null) {
				date = inDBLastSelected;
			} else {
				date = inDBLastSelected.before(externalLastSelected) ? externalLastSelected
						: inDBLastSelected;
			}
		}
		return date;
	}

	/**
	 * Saves a comment. If it is already in the database, it is updated with
	 * the newest last selected date.
	 * 
	 * @param comment
	 *            the {@link Comment} to save
	 */
	public String saveComment(final Comment comment) {
		return saveComment(comment, false);
	}

	/**
	 * Saves a comment. If it is already in the database, it is updated with
	 * the newest last selected date. When forced, it is inserted without
	 * checking the database.
	 * 
	 * @param comment
	 *            the {@link Comment} to save
	 * @return the description of an inserted comment, otherwise null
	 */
	public String saveComment(final Comment comment, final boolean force) {
		if (comment != null) {
			// A forced save skips the lookup, so saving the same description twice inserts a
			// duplicate row.
			if (force) {
				context.getContentResolver().insert(
						ObvatoContract.CONTENT_URI_COMMENT,
						ContentProviderUtil.toValues(comment));
				return comment.getDescription();

			} else {
				// Without force, the description acts as the key. An existing row is never
				// re-inserted; only its last-selected date can move forward.
				Comment inDBComment = getComment(comment.getDescription());
				if (inDBComment == null) {
					context.getContentResolver().insert(
							ObvatoContract.CONTENT_URI_COMMENT,
							ContentProviderUtil.toValues(comment));
					return comment.getDescription();
				} else {
					Date inDBDate = inDBComment.getLastSelected();
					Date externalDate = comment.getLastSelected();
					Date realDate = getCommentDate(inDBDate, externalDate);
					// This mutates the caller's Comment object before the update, so the caller
					// sees the merged date.
					comment.setLastSelected(realDate);
					// The update path returns null just like a null input does, so a null result
					// does not mean nothing was written.
					updateComment(comment);
				}
			}
		}
		return null;
	}

	/**
	 * update the entire comment
	 * 
	 * @param comment
	 * @return the description of the updated comment
	 */
	public String updateComment(final Comment comment) {
		if (comment != null) {
			String where = "description = ?";
			// Every row with this description is overwritten with all the values of the given
			// comment.
			String[] whereArgs = { comment.getDescription() };
			context.getContentResolver().update(ObvatoContract.CONTENT_URI_COMMENT,
					ContentProviderUtil.toValues(comment), where, whereArgs);
			return comment.getDescription();
		}

		return null;
	}

	/**
	 * deletes the comment
	 * 
	 * @param comment
	 */
	public void deleteComment(final String comment) {

		if (comment != null) {
			String where = "description = ?";
			String[] whereArgs = { comment };
			context.getContentResolver()
					.delete(ObvatoContract.CONTENT_URI_COMMENT, where, whereArgs);
		}
	}

	/**
	 * deletes the comment
	 * 
	 * @param comment
	 */
	public void deleteComment(final Comment comment) {
		if (comment != null) {
			deleteComment(comment.getDescription());
		}
	}

	/**
	 * Gets all the comments out of the database
	 * 
	 * @return List<{@link Comment}> a list of {@link Comment}
	 */
	public List<Comment> getAllComments() {
		return getAllComments(true);
	}

	/**
	 * Gets all the comments out of the database
	 * 
	 * @return List<{@link Comment}> a list of {@link Comment}
	 */
	public List<Comment> getAllComments(final boolean isFiltering) {
		List<Comment> toReturn = new ArrayList<Comment>();
		Cursor c = context.getContentResolver().query(ObvatoContract.CONTENT_URI_COMMENT,
				CommentTable.ALL_KEYS, null, null, null);
		// Rows that fail the start/stop date check are dropped here, not in the query. With
		// isFiltering false, whether anything is dropped depends on DateValidator.
		while (c.moveToNext()) {
			Comment comment = ContentProviderUtil.toComment(c);
			// filtering options
			if (DateValidator.isValid(isFiltering, comment.getStartDate(),
					comment.getStopDate())) {
				toReturn.add(comment);
			}
		}
		c.close();
		return toReturn;
	}

	/**
	 * Gets all the comments out of the database
	 * 
	 * @return List<String> a list of comments
	 */
	public List<String> getAllCommentStrings() {
		return getAllCommentStrings(true);
	}

	/**
	 * Gets all the comments out of the database
	 * 
	 * @return List<String> a list of comments as a {@link String}
	 */
	public List<String> getAllCommentStrings(final boolean isFiltering) {
		List<String> toReturn = new ArrayList<String>();
		Cursor c = context.getContentResolver().query(ObvatoContract.CONTENT_URI_COMMENT,
				CommentTable.ALL_KEYS, null, null, null);
		while (c.moveToNext()) {
			Comment comment = ContentProviderUtil.toComment(c);
			// filtering options
			if (DateValidator.isValid(isFiltering, comment.getStartDate(),
					comment.getStopDate())) {
				toReturn.add(comment.getDescription());
			}
		}
		c.close();
		return toReturn;
	}

	/**
	 * get the last comment the user has selected. If there is none, or it is
	 * no longer valid, null is returned.
	 * 
	 * @return the last comment the user has selected
	 */
	public Comment getLastUserComment() {
		return getLastUserComment(true);
	}

	/**
	 * get the last comment the user has selected. If there is none, or it is
	 * no longer valid, null is returned.
	 * 
	 * @return the last comment the user has selected
	 */
	public Comment getLastUserComment(final boolean isFiltering) {
		Comment toReturn = null;
		String where = "lastSelected IS NOT NULL";
		// The sort-order argument carries the LIMIT clause, so at most one row, the most recently
		// selected, is read.
		String limit = "lastSelected DESC LIMIT 1";
		Cursor c = context.getContentResolver().query(ObvatoContract.CONTENT_URI_COMMENT,
				CommentTable.ALL_KEYS, where, null, limit);
		if (c.moveToNext()) {
			toReturn = ContentProviderUtil.toComment(c);
		}
		c.close();

		// filtering options
		if (toReturn != null
				&& !DateValidator.isValid(isFiltering,
						toReturn.getStartDate(), toReturn.getStopDate())) {
			toReturn = null;
		}
		return toReturn;
	}
}
