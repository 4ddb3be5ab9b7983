/*
 * Holds one exported category as a tree node: child categories and questions sit in lists, and a
 * parent object points back upward. Counting and copying walk the child lists downward, while
 * calcPath walks the parent chain upward. Jackson writes the concrete class name into a className
 * property so it can rebuild the exact subtype.
 */
package at.letto.export.dto.category;

import at.letto.export.dto.ImportExportDto;
import at.letto.export.dto.questions.ExportQuestionV1;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include=JsonTypeInfo.As.PROPERTY, property="className")
public class ExportCategoryV1 extends ImportExportDto {

    private int           id;
    private String        name;
    private Integer       idParent;
    /**
     * Left out of JSON so the child list and parent references do not form a cycle; after reading,
     * only idParent links the node to its parent.
     */
    @JsonIgnore
    private ExportCategoryV1 parent;
    private String        einheitenKorrText = "";
    private String        categoryLink;
    private boolean       globalCategory;
    private boolean       privateCategory;
    private Integer       idKompetenz;
    private String        level;
    private Map<String,String> params = new HashMap<>();
    private List<ExportCategoryV1> categories = new Vector<>();
    private List<ExportQuestionV1> questions = new Vector<>();

    /**
     *
     * @param recurse false: nur die Kategorie selber
     *                true zusätzlich auch die rekursiven Kategorien folge
     * @param cloneQuestions false: nur die Liste und nicht die Fragen
     *                       true zusätzlich auch die Inhalte der Fragen
     * @return Die kopierten Objekte
     */
    public ExportCategoryV1 clone(boolean recurse, boolean cloneQuestions) {
        // Without recurse, the copy shares these same list objects with the original, so adding to
        // one shows in both.
        List<ExportCategoryV1> cat=categories;
        List<ExportQuestionV1> que=questions;
        if (recurse) {
            cat = new Vector<>();
            que = new Vector<>();
            for (ExportCategoryV1 c:categories) {cat.add(c.clone(recurse,cloneQuestions));}
            for (ExportQuestionV1 q:questions) {que.add(cloneQuestions?q.clone():q);}
        }
        // The params map and the parent reference are passed as they are, so the copy shares them
        // with the original.
        ExportCategoryV1 copy = new ExportCategoryV1(id,name,idParent,parent,einheitenKorrText,categoryLink,globalCategory,privateCategory,idKompetenz,level,params,cat,que);
        if (recurse) {
            // Re-points each copied child at the new copy. Questions that were not cloned keep
            // their old category, because changing it would alter the original.
            for (ExportCategoryV1 c:cat) {c.setParent(copy);}
            if (cloneQuestions) for (ExportQuestionV1 q:que) {q.setCategory(copy);}
        }
        return copy;
    }

    public ExportCategoryV1(String name, int id) {
        this.id = id;
        this.name = name;
    }

    public int calcQuestionAnzahl(boolean recurse){
        // With recurse, this returns the same total as countQuestions. Two own questions plus a
        // child with three gives 5.
        int anz=getQuestions().size();
        if (recurse) for (ExportCategoryV1 exportCategory: getCategories()) anz+=exportCategory.calcQuestionAnzahl(recurse);
        return anz;
    }

    //----------------------------------------------------------------------------------------------------------- toString
    @Override
    public String toString() { return "ExportCategoryV1("+calcPath()+":"+countCategories()+"C"+countQuestions()+"Q"+")"; }


    //----------------------------------------------------------------------------------------------------------- calcPath
    /**
     * @return Pfad der Kategorie, die Namen der Elternkategorien mit "/" getrennt
     */
    public String calcPath() {
        // A root "A" with child "B" gives "A/B". If parent was never set, for example after
        // reading from JSON, only the name is returned.
        if (parent==null) { return name; }
        return parent.calcPath()+"/"+name;
    }


    //----------------------------------------------------------------------------------------------------------- countQuestions
    public int countQuestions()   {
        int sum = questions.size();
        for (ExportCategoryV1 c:categories) {sum += c.countQuestions();}
        return sum;
    }

    //----------------------------------------------------------------------------------------------------------- countCategories
    public int countCategories()  {
        // Counts every descendant but not this category itself. Two children, one of which has a
        // child of its own, give 2+0+1 = 3.
        int sum = categories.size();
        for (ExportCategoryV1 c:categories) {sum += c.countCategories();}
        return sum;
    }


    /**
     * Returns this same object unchanged; the classes list is not read.
     */
    @Override
    public ExportCategoryV1 downgrade(List<String> classes) { return this; }


}
