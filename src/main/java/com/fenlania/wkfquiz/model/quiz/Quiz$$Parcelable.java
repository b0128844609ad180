/*
 * Lets a Quiz, with its questions, their answers and its belt, travel inside an Android Parcel
 * through Parceler's ParcelWrapper. Writing runs writeToParcel, writeQuiz, then writeQuestion and
 * writeAnswer for each element, then writeBelt. Reading mirrors this through the Parcel
 * constructor, readQuiz, readQuestion, readAnswer and readBelt. Nullable Integers and nested
 * objects each carry a -1 or 1 marker, and lists are prefixed by their size, or by -1 when null.
 */
package com.fenlania.wkfquiz.model.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class Quiz$$Parcelable implements Parcelable, ParcelWrapper<Quiz> {

	private Quiz quiz;

	public Quiz$$Parcelable(Parcel parcel) {
		Quiz value;
		// A leading -1 means a null Quiz and nothing else follows.
		if (parcel.readInt() == -1) {
			value = null;
		} else {
			value = readQuiz(parcel);
		}
		this.quiz = value;
	}

	public Quiz$$Parcelable(Quiz value) {
		this.quiz = value;
	}

	@Override
	public Quiz getParcel() {
		return quiz;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		if (quiz == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeQuiz(quiz, parcel, flags);
		}
	}

	/**
	 * Reads in the order writeQuiz writes: rightCount, id, wrongCount, finalScore, score,
	 * questions, belt. A change on one side must be made on the other, or every later field is
	 * misread.
	 */
	private Quiz readQuiz(Parcel parcel) {
		Quiz result = new Quiz();
		// The fields are assigned directly, so a -1 marker replaces Quiz's default of 0 with null.
		result.rightCount = ((parcel.readInt() < 0)
				? null 
				: parcel.readInt());
		result.id = ((parcel.readInt() < 0)
				? null 
				: parcel.readInt());
		result.wrongCount = ((parcel.readInt() < 0)
				? null 
				: parcel.readInt());
		result.finalScore = ((parcel.readInt() < 0)
				? null 
				: parcel.readInt());
		result.score = ((parcel.readInt() < 0)
				? null 
				: parcel.readInt());
		// The size doubles as the null marker: -1 restores a null list, and 0 restores an empty
		// one. Each element then has its own flag, so null entries are kept. For example, [q,
		// null] is read from 2, 1, q's fields, -1.
		int questionsSize = parcel.readInt();
		ArrayList<Question> questionsCopy;
		if (questionsSize < 0) {
			questionsCopy = null;
		} else {
			questionsCopy = new ArrayList<Question>();
			for (int i = 0; i < questionsSize; i++) {
				Question question;
				if (parcel.readInt() == -1) {
					question = null;
				} else {
					question = readQuestion(parcel);
				}
				questionsCopy.add(question);
			}
		}
		result.questions = questionsCopy;
		Belt belt;
		if (parcel.readInt() == -1) {
			belt = null;
		} else {
			belt = readBelt(parcel);
		}
		result.belt = belt;
		return result;
	}

	/**
	 * Reads id, text, imageUrl and then the answers list, matching the layout writeQuestion
	 * produces.
	 */
	private Question readQuestion(Parcel parcel) {
		Question question = new Question();
		question.id = ((parcel.readInt() < 0)
				? null 
				: parcel.readInt());
		question.text = parcel.readString();
		question.imageUrl = parcel.readString();
		int answersSize = parcel.readInt();
		ArrayList<Answer> answersCopy;
		if (answersSize < 0) {
			answersCopy = null;
		} else {
			answersCopy = new ArrayList<Answer>();
			for (int i = 0; i < answersSize; i++) {
				Answer answer;
				if (parcel.readInt() == -1) {
					answer = null;
				} else {
					answer = readAnswer(parcel);
				}
				answersCopy.add(answer);
			}
		}
		question.answers = answersCopy;
		return question;
	}

	private Answer readAnswer(Parcel parcel) {
		Answer answer = new Answer();
		answer.id = ((parcel.readInt() < 0)
				? null 
				: parcel.readInt());
		answer.text = parcel.readString();
		// The Boolean is stored as 1 or 0 after its marker. Any stored value other than 1 reads
		// back as false.
		answer.right = ((parcel.readInt() < 0)
				? null 
				: parcel.readInt() == 1);
		return answer;
	}

	/**
	 * Uses the same field layout as Belt$$Parcelable, so both read the Belt section the same way.
	 */
	private Belt readBelt(Parcel parcel) {
		Belt belt = new Belt();
		belt.id = ((parcel.readInt() < 0)
				? null 
				: parcel.readInt());
		belt.imageUrl = parcel.readString();
		belt.colorHexString = parcel.readString();
		belt.name = parcel.readString();
		belt.secondaryColorHexString = parcel.readString();
		belt.score = ((parcel.readInt() < 0)
				? null 
				: parcel.readInt());
		return belt;
	}

	private void writeQuiz(Quiz value, Parcel parcel, int flags) {
		if (value.rightCount == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(value.rightCount);
		}
		if (value.id == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(value.id);
		}
		if (value.wrongCount == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(value.wrongCount);
		}
		if (value.finalScore == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(value.finalScore);
		}
		if (value.score == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(value.score);
		}
		// For a list, the size takes the place of the 1 presence marker, so an empty list writes
		// just 0.
		if (value.questions == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(value.questions.size());
			// Each entry writes its own -1 or 1 flag, so the count of values written follows the
			// contents and not only the size.
			for (Question question : value.questions) {
				if (question == null) {
					parcel.writeInt(-1);
				} else {
					parcel.writeInt(1);
					writeQuestion(question, parcel, flags);
				}
			}
		}
		if (value.belt == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeBelt(value.belt, parcel, flags);
		}
	}

	private void writeQuestion(Question question, Parcel parcel, int flags) {
		if (question.id == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(question.id);
		}
		parcel.writeString(question.text);
		parcel.writeString(question.imageUrl);
		if (question.answers == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(question.answers.size());
			for (Answer answer : question.answers) {
				if (answer == null) {
					parcel.writeInt(-1);
				} else {
					parcel.writeInt(1);
					writeAnswer(answer, parcel, flags);
				}
			}
		}
	}

	private void writeAnswer(Answer answer, Parcel parcel, int flags) {
		if (answer.id == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(answer.id);
		}
		parcel.writeString(answer.text);
		if (answer.right == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			// true is written as 1 and false as 0.
			parcel.writeInt(answer.right ? 1 : 0);
		}
	}

	private void writeBelt(Belt belt, Parcel parcel, int flags) {
		if (belt.id == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(belt.id);
		}
		parcel.writeString(belt.imageUrl);
		parcel.writeString(belt.colorHexString);
		parcel.writeString(belt.name);
		parcel.writeString(belt.secondaryColorHexString);
		if (belt.score == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(belt.score);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks up this static CREATOR field to rebuild the wrapper from a Parcel.
	 */
	public static final android.os.Parcelable.Creator<Quiz$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Quiz$$Parcelable>() {

		@Override
		public Quiz$$Parcelable createFromParcel(Parcel parcel) {
			return new Quiz$$Parcelable(parcel);
		}

		@Override
		public Quiz$$Parcelable[] newArray(int size) {
			return new Quiz$$Parcelable[size];
		}

	};
}
