/*
 * Holds one recipe as seven text fields plus a favourite flag. Minutes and servings stay strings,
 * so callers must read them as numbers themselves. equals and hashCode are built from the same
 * seven fields, which keeps them in step for hash-based collections. The flag is left out of both,
 * so toggling it does not change which recipe an object counts as.
 */
package it.ricette.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * One recipe of Ricette.jet. Serializable, since it travels as an intent extra and is stored in
 * the favourites file; equality covers the data only, not the favourite flag.
 */
public class Recipe implements Serializable {
	/**
	 * A fixed serial version lets serialized recipes still load after compatible class changes.
	 * Changing it makes earlier serialized copies fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String classe;
	private String descrizione;
	private String gruppo;
	private String ingredienti;
	private String minuti;
	private String note;
	private String persone;
	private boolean favorite;

	public String getClasse() {
		return classe;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getGruppo() {
		return gruppo;
	}

	public void setGruppo(String gruppo) {
		this.gruppo = gruppo;
	}

	public String getIngredienti() {
		return ingredienti;
	}

	public void setIngredienti(String ingredienti) {
		this.ingredienti = ingredienti;
	}

	public String getMinuti() {
		return minuti;
	}

	public void setMinuti(String minuti) {
		this.minuti = minuti;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getPersone() {
		return persone;
	}

	public void setPersone(String persone) {
		this.persone = persone;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Recipe))
			return false;
		Recipe r = (Recipe) o;
		// Objects.equals treats two null fields as equal. A recipe with missing fields still
		// equals a copy of itself, such as one read back from serialization.
		return Objects.equals(classe, r.classe) && Objects.equals(descrizione, r.descrizione)
				&& Objects.equals(gruppo, r.gruppo) && Objects.equals(ingredienti, r.ingredienti)
				&& Objects.equals(minuti, r.minuti) && Objects.equals(note, r.note)
				&& Objects.equals(persone, r.persone);
	}

	@Override
	public int hashCode() {
		// Objects.hash accepts nulls. Keep this field list the same as the one in equals, or equal
		// recipes could get different hashes.
		return Objects.hash(classe, descrizione, gruppo, ingredienti, minuti, note, persone);
	}
}
