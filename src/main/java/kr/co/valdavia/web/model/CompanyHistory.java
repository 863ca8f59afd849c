package kr.co.valdavia.web.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One line of the company history. The year is text so that ranges such as "2020–2021" fit;
 * sortOrder orders the lines within one year.
 */
@Entity
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CompanyHistory {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    // YEAR is a reserved word in H2, so the column has another name.
    @Column(name = "history_year")
    private String year;

    private Integer sortOrder;
    private String content;
    private boolean visible;
}
